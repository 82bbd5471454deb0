/*
 * Builds the object graph once, in its constructor, as a web of Dagger providers, and hands it out
 * through provider fields, a class-keyed map of view model providers, and a dispatching injector.
 * Each screen or service type is injected through a chain: an InjectorFactoryProvider id chosen
 * here, remapped to an InjectorFactory id, then to an InjectorMembers case that reads this
 * component's fields. Providers wrapped in DoubleCheck keep one instance for the whole component,
 * so every injected target shares the same preferences, tracker and view model factory. Each field
 * must be assigned before a later line reads it, which fixes the constructor's order.
 */
package injector;

import checkout.CheckoutFactory;

import checkout2.CheckoutViewModel2;
import checkout2.CheckoutViewModel;
import checkout2.CompositeProvider;
import checkout2.ConfigProvider;
import checkout2.CouponViewModel;
import checkout2.LoggerProvider;
import checkout2.OfferListViewModel;
import checkout2.PaymentMethodViewModel;
import checkout2.ProviderFactory;
import checkout2.RemarkViewModel;
import checkout2.SessionProvider;
import checkout2.ShippingAddressViewModel;
import checkout2.ShippingViewModel;
import checkout2.StorageProvider;
import checkout2.TextFormatViewModel;
import checkout2.TyreOrderViewModel;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.authenticator.AuthenticatorService;
import ag.saitow.tyres.android.checkout.CheckoutActivity;
import ag.saitow.tyres.android.checkout.CheckoutConditionActivity;
import ag.saitow.tyres.android.consult_mode.ConsultModeActivity;
import ag.saitow.tyres.android.details.fragments.DetailFragment;
import ag.saitow.tyres.android.login.LoginActivity;
import ag.saitow.tyres.android.messages.fragments.HolidayMessagesFragment;
import ag.saitow.tyres.android.search.fragments.ArticleFilterBottomSheetFragment;
import ag.saitow.tyres.android.search.fragments.MostWantedFragment;
import ag.saitow.tyres.android.search.fragments.ResultFragment;
import ag.saitow.tyres.android.search.fragments.SearchFragment;

import android.accounts.AccountManager;
import android.content.Context;

import app.analytics.CompositeTracker;
import app.analytics.FirebaseTracker;

import app.checkout.shipping.CheckoutProductFragment;
import shipping.CheckoutShippingFragment;
import app.checkout.shipping.CouponCodeFragment;
import app.checkout.shipping.ShippingAddressDialogFragment;
import app.checkout.shipping.ShippingAddressFragment;
import shipping.ShippingOptionsFragment;
import shipping.ShippingSummaryFragment;

import app.di.ApiServiceFactory;
import app.di.AnalyticsManagerFactory;
import app.di.AnalyticsProviderFactory;
import app.di.HttpClientFactory;
import app.di.MultiProviderFactory;
import app.di.NetworkModule;
import app.di.NullProviderFactory;
import app.di.SettingsFactory;

import okhttp3.Cache;
import app.oauth.OAuthManager;
import app.session.AccountAuthStore;
import app.session.RequestHeaders;
import app.storage.SessionPreferences;
import storage.ViewModelFactory;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import javax.inject.Provider;

import appcontext.ContextModule;
import appcontext.ContextProviderFactory;
import appcontext.SystemServiceProvider;

import interceptor.InterceptorModule;

import config.AppConstants;

import views.ViewUtils;

import holiday.HolidayMessagesViewModel;

import app.consent.ConsentViewModel;

import auth.AuthViewModel;

import terms.OrderTermsFragment;

import viewmodel.TyresViewModel;

import devices.SearchBarFragment;

import app.config.ConfigValueSupplier;

public final class AppComponent {
   public final AppComponent self = this;
   public final ContextModule activityContextModule;
   public final AppConstants configModule;
   public final NetworkModule networkModule;
   public final ViewUtils storageModule;
   public final ContextModule appContextModule;
   /**
    * Each injector provider holds only this component and an id, and nothing is built until get()
    * is called. The ids do not follow field order: tyresActivityInjector uses 10, which
    * InjectorFactoryProvider turns into InjectorFactory id 20, which casts to TyresActivity and
    * injects through InjectorMembers case 20.
    */
   public final InjectorFactoryProvider tyresActivityInjector;
   public final InjectorFactoryProvider consultModeActivityInjector;
   public final InjectorFactoryProvider loginActivityInjector;
   public final InjectorFactoryProvider authenticatorServiceInjector;
   public final InjectorFactoryProvider searchBarFragmentInjector;
   public final InjectorFactoryProvider detailFragmentInjector;
   public final InjectorFactoryProvider searchFragmentInjector;
   public final InjectorFactoryProvider mostWantedFragmentInjector;
   public final InjectorFactoryProvider resultFragmentInjector;
   public final InjectorFactoryProvider articleFilterInjector;
   public final InjectorFactoryProvider holidayMessagesFragmentInjector;
   public final InjectorFactoryProvider orderTermsFragmentInjector;
   public final InjectorFactoryProvider checkoutActivityInjector;
   public final InjectorFactoryProvider checkoutConditionActivityInjector;
   public final InjectorFactoryProvider checkoutProductFragmentInjector;
   public final InjectorFactoryProvider shippingAddressFragmentInjector;
   public final InjectorFactoryProvider shippingAddressDialogFragmentInjector;
   public final InjectorFactoryProvider couponCodeFragmentInjector;
   public final InjectorFactoryProvider checkoutShippingFragmentInjector;
   public final InjectorFactoryProvider shippingSummaryFragmentInjector;
   public final InjectorFactoryProvider shippingOptionsFragmentInjector;
   /**
    * Shared AccountManager from SystemServiceProvider kind 0 on the activity context module;
    * createAuthClient reads it.
    */
   public final Provider<AccountManager> accountManagerProvider;
   public final Provider<SessionPreferences> prefsProvider;
   /**
    * Yields the shared okhttp Cache, built by MultiProviderFactory kind 2 over the network module;
    * the TyresActivity injection passes it to HttpClientFactory.createClient.
    */
   public final Provider<Cache> sessionProvider;
   public final checkout.ProviderFactory clientProvider;
   /**
    * Shared FirebaseTracker, one of the two tracker inputs of the CompositeTracker held in
    * dataSourceProvider.
    */
   public final Provider<FirebaseTracker> repositoryProvider;
   /**
    * Shared CompositeTracker, injected into the tracker, listener and callback fields in
    * InjectorMembers and passed to several view model factories, such as loginServiceProvider,
    * productProvider, userServiceProvider and orderProvider.
    */
   public final Provider<CompositeTracker> dataSourceProvider;
   public final ProviderFactory loginServiceProvider;
   public final checkout.ProviderFactory apiServiceProvider;
   public final checkout.ProviderFactory dataBaseProvider;
   public final ContextProviderFactory contextProviderFactory;
   public final SettingsFactory interceptorProvider;
   public final checkout.ProviderFactory cacheProvider;
   public final CompositeProvider appNavigatorProvider;
   public final ProviderFactory checkoutServiceProvider;
   public final ProviderFactory droductServiceProvider;
   public final ProviderFactory productProvider;
   public final checkout.ProviderFactory userServiceProvider;
   public final checkout.ProviderFactory orderProvider;
   public final ProviderFactory productRepositoryProvider;
   /**
    * Shared view model factory over the class-keyed provider map; every viewModelFactory field set
    * by InjectorMembers receives this same instance.
    */
   public final Provider<ViewModelFactory> viewModelFactoryProvider;
   /**
    * Shared Context from SystemServiceProvider kind 1 on the activity context module; the
    * AuthenticatorService injection is its only reader.
    */
   public final Provider<Context> appContextProvider;

   /**
    * settingsModule, databaseModule, appConstants and interceptorModule are used only while wiring
    * and are not stored; the five stored modules are read later by createAuthClient and by
    * InjectorMembers.
    */
   public AppComponent(ContextModule settingsModule, AppConstants configModule, NetworkModule networkModule, ViewUtils storageModule, ContextModule appContextModule, ContextModule databaseModule, AppConstants appConstants, InterceptorModule interceptorModule, ContextModule activityContextModule) {
      this.activityContextModule = activityContextModule;
      this.configModule = configModule;
      this.networkModule = networkModule;
      this.storageModule = storageModule;
      this.appContextModule = appContextModule;
      this.tyresActivityInjector = new InjectorFactoryProvider(this, 10);
      this.consultModeActivityInjector = new InjectorFactoryProvider(this, 13);
      this.loginActivityInjector = new InjectorFactoryProvider(this, 14);
      this.authenticatorServiceInjector = new InjectorFactoryProvider(this, 15);
      this.searchBarFragmentInjector = new InjectorFactoryProvider(this, 16);
      this.detailFragmentInjector = new InjectorFactoryProvider(this, 17);
      this.searchFragmentInjector = new InjectorFactoryProvider(this, 18);
      this.mostWantedFragmentInjector = new InjectorFactoryProvider(this, 19);
      this.resultFragmentInjector = new InjectorFactoryProvider(this, 20);
      // Ids 0 to 20 each appear exactly once across these 21 providers; a repeated id would send
      // two classes down the same injector path.
      this.articleFilterInjector = new InjectorFactoryProvider(this, 0);
      this.holidayMessagesFragmentInjector = new InjectorFactoryProvider(this, 1);
      this.orderTermsFragmentInjector = new InjectorFactoryProvider(this, 2);
      this.checkoutActivityInjector = new InjectorFactoryProvider(this, 3);
      this.checkoutConditionActivityInjector = new InjectorFactoryProvider(this, 4);
      this.checkoutProductFragmentInjector = new InjectorFactoryProvider(this, 5);
      this.shippingAddressFragmentInjector = new InjectorFactoryProvider(this, 6);
      this.shippingAddressDialogFragmentInjector = new InjectorFactoryProvider(this, 7);
      this.couponCodeFragmentInjector = new InjectorFactoryProvider(this, 8);
      this.checkoutShippingFragmentInjector = new InjectorFactoryProvider(this, 9);
      this.shippingSummaryFragmentInjector = new InjectorFactoryProvider(this, 11);
      this.shippingOptionsFragmentInjector = new InjectorFactoryProvider(this, 12);
      // Providers wrapped by DoubleCheck.provider are shared by every consumer below. Unwrapped factories such
      // as clientProvider are passed around as they are.
      this.accountManagerProvider = DoubleCheck.provider(new SystemServiceProvider(activityContextModule, 0));
      // prefsProvider is assigned before everything that reads it, and most providers below take
      // it as an input, so they all share one SessionPreferences instance.
      this.prefsProvider = DoubleCheck.provider(new MultiProviderFactory(3, settingsModule));
      this.sessionProvider = DoubleCheck.provider(new MultiProviderFactory(2, networkModule));
      this.clientProvider = new checkout.ProviderFactory(this.prefsProvider, 7);
      // This local shadows the dataSourceProvider field: the next line uses the local
      // (MultiProviderFactory kind 0 over databaseModule), while the CompositeTracker built below
      // is stored in the field.
      Provider dataSourceProvider = DoubleCheck.provider(new MultiProviderFactory(0, databaseModule));
      this.repositoryProvider = DoubleCheck.provider(new AnalyticsProviderFactory(appConstants, dataSourceProvider, this.prefsProvider, 1));
      MultiProviderFactory interceptorFactory = new MultiProviderFactory(1, interceptorModule);
      // Another local that shadows a field: the FirebaseTracker field and this local are the two
      // tracker inputs of AnalyticsManagerFactory on the next line, so changing a this. prefix
      // would swap or drop one of them.
      Provider repositoryProvider = DoubleCheck.provider(new AnalyticsProviderFactory(appConstants, interceptorFactory, this.prefsProvider, 0));
      // The two tracker providers and prefs combine here into the field that InjectorMembers
      // injects as tracker, listener or callback.
      this.dataSourceProvider = DoubleCheck.provider(new AnalyticsManagerFactory(appConstants, this.repositoryProvider, repositoryProvider, this.prefsProvider));
      this.loginServiceProvider = new ProviderFactory(this.prefsProvider, this.dataSourceProvider, 3);
      this.apiServiceProvider = new checkout.ProviderFactory(this.prefsProvider, 3);
      this.dataBaseProvider = new checkout.ProviderFactory(this.prefsProvider, 8);
      // The config module is read through two ConfigValueSupplier kinds. Kind 1 here feeds the
      // HTTP client and the kind 5 factory below, and kind 0 (languageProvider) feeds
      // localCategoryProvider.
      ConfigValueSupplier configProvider = new ConfigValueSupplier(configModule, 1);
      // NullProviderFactory kinds 1, 0, 2 and 3 over storageModule fill four consecutive
      // HttpClientFactory arguments, in that order.
      NullProviderFactory sessionListenerProvider = new NullProviderFactory(storageModule, 1);
      NullProviderFactory errorListenerProvider = new NullProviderFactory(storageModule, 0);
      NullProviderFactory userAgentProvider = new NullProviderFactory(storageModule, 2);
      NullProviderFactory varianceProvider = new NullProviderFactory(storageModule, 3);
      checkout.ProviderFactory globalMinimumSimilarityProvider = new checkout.ProviderFactory(configProvider, 5);
      ConfigValueSupplier languageProvider = new ConfigValueSupplier(configModule, 0);
      ProviderFactory localCategoryProvider = new ProviderFactory(this.accountManagerProvider, languageProvider, 4);
      // Stored as a field because it feeds both the HTTP client below and
      // productRepositoryProvider, the AuthViewModel entry.
      this.contextProviderFactory = new ContextProviderFactory(activityContextModule, globalMinimumSimilarityProvider, localCategoryProvider, 0);
      // No DoubleCheck wraps the HTTP client or the two ApiServiceFactory steps here; the wrapped
      // prefsProvider and sessionProvider they take as inputs are what they share.
      HttpClientFactory baseConnectionProvider = new HttpClientFactory(networkModule, this.prefsProvider, configProvider, this.sessionProvider, sessionListenerProvider, errorListenerProvider, userAgentProvider, varianceProvider, this.contextProviderFactory);
      // This is a two-step chain: ApiServiceFactory kind 0 takes the HTTP client factory, and kind
      // 1 takes kind 0, so productServiceProvider depends on everything built above.
      ApiServiceFactory baseUrlProvider = new ApiServiceFactory(networkModule, baseConnectionProvider, 0);
      ApiServiceFactory productServiceProvider = new ApiServiceFactory(networkModule, baseUrlProvider, 1);
      // SettingsFactory kinds 1 and 0 take the same settingsModule and prefs. Kind 1 is kept as
      // the interceptorProvider field, and kind 0 stays local for the checkout factories.
      this.interceptorProvider = new SettingsFactory(settingsModule, this.prefsProvider, 1);
      SettingsFactory tasksServiceProvider = new SettingsFactory(settingsModule, this.prefsProvider, 0);
      // The three CheckoutFactory kinds 1, 2 and 0 take the same three inputs. Kinds 1 and 2 go
      // into appNavigatorProvider, and kind 0 goes into checkoutServiceProvider together with
      // checkoutRepositoryProvider.
      CheckoutFactory messageServiceProvider = new CheckoutFactory(productServiceProvider, this.interceptorProvider, tasksServiceProvider, 1);
      this.cacheProvider = new checkout.ProviderFactory(this.prefsProvider, 0);
      CheckoutFactory checkoutServiceProvider = new CheckoutFactory(productServiceProvider, this.interceptorProvider, tasksServiceProvider, 2);
      // CompositeProvider takes five inputs, including the two CheckoutFactory kinds and the
      // shared tracker, and serves as the CheckoutViewModel2 entry.
      this.appNavigatorProvider = new CompositeProvider(this.dataBaseProvider, messageServiceProvider, this.cacheProvider, checkoutServiceProvider, this.dataSourceProvider);
      CheckoutFactory checkoutService = new CheckoutFactory(productServiceProvider, this.interceptorProvider, tasksServiceProvider, 0);
      ContextProviderFactory checkoutRepositoryProvider = new ContextProviderFactory(settingsModule, tasksServiceProvider, this.interceptorProvider, 1);
      this.checkoutServiceProvider = new ProviderFactory(checkoutService, checkoutRepositoryProvider, 0);
      this.droductServiceProvider = new ProviderFactory(this.dataBaseProvider, this.cacheProvider, 2);
      this.productProvider = new ProviderFactory(this.cacheProvider, this.dataSourceProvider, 1);
      this.userServiceProvider = new checkout.ProviderFactory(this.dataSourceProvider, 1);
      this.orderProvider = new checkout.ProviderFactory(this.dataSourceProvider, 2);
      this.productRepositoryProvider = new ProviderFactory(this.contextProviderFactory, this.prefsProvider, 5);
      // View model providers keyed by view model class
      // Each view model class is keyed to the provider that builds it. The no-argument view models
      // use static singleton factories instead of providers built in this constructor.
      MapProviderFactory.Builder<Class<?>, Object> mapProviderFactoryBuilder = MapProviderFactory.builder(14);
      mapProviderFactoryBuilder.put(HolidayMessagesViewModel.class, this.clientProvider);
      mapProviderFactoryBuilder.put(TyresViewModel.class, this.apiServiceProvider);
      mapProviderFactoryBuilder.put(CheckoutViewModel2.class, this.appNavigatorProvider);
      mapProviderFactoryBuilder.put(TextFormatViewModel.class, ConfigProvider.ConfigHolder.instance);
      mapProviderFactoryBuilder.put(RemarkViewModel.class, LoggerProvider.LoggerHolder.instance);
      mapProviderFactoryBuilder.put(TyreOrderViewModel.class, SessionProvider.SessionHolder.instance);
      mapProviderFactoryBuilder.put(OfferListViewModel.class, StorageProvider.StorageHolder.instance);
      // The one-provider factories build ShippingViewModel (kind 1) and PaymentMethodViewModel
      // (kind 2) from the tracker.
      mapProviderFactoryBuilder.put(ShippingViewModel.class, this.userServiceProvider);
      mapProviderFactoryBuilder.put(PaymentMethodViewModel.class, this.orderProvider);
      // The two-provider factories build, by kind: 3 ConsentViewModel, 0 CouponViewModel,
      // 2 CheckoutViewModel, 1 ShippingAddressViewModel, 5 AuthViewModel.
      mapProviderFactoryBuilder.put(ConsentViewModel.class, this.loginServiceProvider);
      mapProviderFactoryBuilder.put(CouponViewModel.class, this.checkoutServiceProvider);
      mapProviderFactoryBuilder.put(CheckoutViewModel.class, this.droductServiceProvider);
      mapProviderFactoryBuilder.put(ShippingAddressViewModel.class, this.productProvider);
      mapProviderFactoryBuilder.put(AuthViewModel.class, this.productRepositoryProvider);
      MapProviderFactory<Class<?>, Object> viewModelProviders = mapProviderFactoryBuilder.build();
      // The map is built once, and the kind 6 factory over it is wrapped in DoubleCheck, so one
      // view model factory serves every screen.
      this.viewModelFactoryProvider = DoubleCheck.provider((Provider) new checkout.ProviderFactory(viewModelProviders, 6));
      this.appContextProvider = DoubleCheck.provider(new SystemServiceProvider(activityContextModule, 1));
   }

   /**
    * Builds a fresh class-keyed map and a new DispatchingAndroidInjector on each call.
    * InjectorMembers calls it for CheckoutActivity, LoginActivity and TyresActivity, so each
    * injected instance gets its own injector over the same providers.
    */
   public final DispatchingAndroidInjector<Object> androidInjector() {
      // Room for the 21 key/value pairs put below.
      ImmutableMap.Builder<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesBuilder = ImmutableMap.builderWithExpectedSize(21);
      // The raw Provider casts let InjectorFactoryProvider, a dagger Factory, stand in for a
      // Provider of AndroidInjector.Factory; its get() returns an InjectorFactory.
      injectorFactoriesBuilder.put(TyresActivity.class, (Provider) this.tyresActivityInjector);
      injectorFactoriesBuilder.put(ConsultModeActivity.class, (Provider) this.consultModeActivityInjector);
      injectorFactoriesBuilder.put(LoginActivity.class, (Provider) this.loginActivityInjector);
      injectorFactoriesBuilder.put(AuthenticatorService.class, (Provider) this.authenticatorServiceInjector);
      injectorFactoriesBuilder.put(SearchBarFragment.class, (Provider) this.searchBarFragmentInjector);
      injectorFactoriesBuilder.put(DetailFragment.class, (Provider) this.detailFragmentInjector);
      injectorFactoriesBuilder.put(SearchFragment.class, (Provider) this.searchFragmentInjector);
      injectorFactoriesBuilder.put(MostWantedFragment.class, (Provider) this.mostWantedFragmentInjector);
      injectorFactoriesBuilder.put(ResultFragment.class, (Provider) this.resultFragmentInjector);
      injectorFactoriesBuilder.put(ArticleFilterBottomSheetFragment.class, (Provider) this.articleFilterInjector);
      injectorFactoriesBuilder.put(HolidayMessagesFragment.class, (Provider) this.holidayMessagesFragmentInjector);
      injectorFactoriesBuilder.put(OrderTermsFragment.class, (Provider) this.orderTermsFragmentInjector);
      injectorFactoriesBuilder.put(CheckoutActivity.class, (Provider) this.checkoutActivityInjector);
      injectorFactoriesBuilder.put(CheckoutConditionActivity.class, (Provider) this.checkoutConditionActivityInjector);
      injectorFactoriesBuilder.put(CheckoutProductFragment.class, (Provider) this.checkoutProductFragmentInjector);
      injectorFactoriesBuilder.put(ShippingAddressFragment.class, (Provider) this.shippingAddressFragmentInjector);
      injectorFactoriesBuilder.put(ShippingAddressDialogFragment.class, (Provider) this.shippingAddressDialogFragmentInjector);
      injectorFactoriesBuilder.put(CouponCodeFragment.class, (Provider) this.couponCodeFragmentInjector);
      injectorFactoriesBuilder.put(CheckoutShippingFragment.class, (Provider) this.checkoutShippingFragmentInjector);
      injectorFactoriesBuilder.put(ShippingSummaryFragment.class, (Provider) this.shippingSummaryFragmentInjector);
      injectorFactoriesBuilder.put(ShippingOptionsFragment.class, (Provider) this.shippingOptionsFragmentInjector);
      // buildOrThrow throws IllegalArgumentException on a duplicate key, so each of the 21 classes
      // must be put exactly once.
      ImmutableMap<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = injectorFactoriesBuilder.buildOrThrow();
      // The second, empty map is the string-keyed one, so no injector is registered by class name.
      return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, ImmutableMap.of());
   }

   /**
    * Builds a new OAuthManager on every call from three parts: a fixed header string, an
    * AccountAuthStore over the shared AccountManager with a fixed account type, and the activity
    * context module's context.
    */
   public final OAuthManager createAuthClient() {
      // getClass() here only throws NullPointerException when configModule is null; the module is
      // not otherwise read.
      this.configModule.getClass();
      RequestHeaders config = new RequestHeaders("4.3.0");
      AccountManager accountManager = this.accountManagerProvider.get();
      AccountAuthStore accountManager2 = new AccountAuthStore(accountManager, "com.lanvovan.tyres.oauth");
      this.activityContextModule.getClass();
      Context context = this.activityContextModule.context;
      return new OAuthManager(context, accountManager2, config);
   }
}
