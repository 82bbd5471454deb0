package injector;

import checkout.CheckoutFactory;
import checkout.ProviderFactory;

import checkout2.CheckoutViewModel;
import checkout2.CouponViewModel;
import checkout2.DependencyFactory;
import checkout2.DistributorViewModel;
import checkout2.DistributorViewModelFactory;
import checkout2.OfferListViewModel;
import checkout2.OfferListViewModelFactory;
import checkout2.OrderFactory;
import checkout2.OrderViewModel;
import checkout2.RemarkViewModel;
import checkout2.ShippingAddressViewModel;
import checkout2.ShippingAddressViewModelFactory;
import checkout2.ShippingViewModel;
import checkout2.TextFormatViewModel;
import checkout2.TextFormatViewModelFactory;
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
import di.NetworkModule;
import app.di.NullProviderFactory;
import app.di.SettingsFactory;

import net.ApiClient;
import app.oauth.OAuthManager;
import app.session.AccountAuthStore;
import app.session.RequestHeaders;
import app.storage.SessionPreferences;
import storage.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

import appcontext.ContextModule;
import appcontext.ContextProviderFactory;
import appcontext.SystemServiceProvider;

import interceptor.InterceptorModule;

import constants.AppConstants;

import views.ViewUtils;

import messages.HolidayMessagesViewModel;

import account.AccountViewModel;

import search.SearchViewModel;

import terms.OrderTermsFragment;

import viewmodel.TyresViewModel;

import searchbar.SearchBarFragment;

import app.config.ConfigValueSupplier;

/**
 * Builds every provider once in the constructor and shares it. The per-target injectors are looked
 * up by class through androidInjector().
 */
public final class AppComponent {
   public final AppComponent self = this;
   public final ContextModule activityContextModule;
   public final AppConstants configModule;
   public final NetworkModule networkModule;
   public final ViewUtils storageModule;
   public final ContextModule appContextModule;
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
   public final W6.d_2<AccountManager> accountManagerProvider;
   public final W6.d_2<SessionPreferences> prefsProvider;
   public final W6.d_2<ApiClient> sessionProvider;
   public final ProviderFactory clientProvider;
   public final W6.d_2<FirebaseTracker> repositoryProvider;
   public final W6.d_2<CompositeTracker> dataSourceProvider;
   public final DependencyFactory loginServiceProvider;
   public final ProviderFactory apiServiceProvider;
   public final ProviderFactory dataBaseProvider;
   public final ContextProviderFactory contextProviderFactory;
   public final SettingsFactory interceptorProvider;
   public final ProviderFactory cacheProvider;
   public final OrderFactory appNavigatorProvider;
   public final DependencyFactory checkoutServiceProvider;
   public final DependencyFactory droductServiceProvider;
   public final DependencyFactory productProvider;
   public final ProviderFactory userServiceProvider;
   public final ProviderFactory orderProvider;
   public final DependencyFactory productRepositoryProvider;
   public final W6.d_2<ViewModelFactory> viewModelFactoryProvider;
   public final W6.d_2<Context> appContextProvider;

   public AppComponent(ContextModule settingsModule, AppConstants configModule, NetworkModule networkModule, ViewUtils storageModule, ContextModule appContextModule, ContextModule databaseModule, AppConstants appConstants, InterceptorModule interceptorModule, ContextModule activityContextModule) {
      this.activityContextModule = activityContextModule;
      this.configModule = configModule;
      this.networkModule = networkModule;
      this.storageModule = storageModule;
      this.appContextModule = appContextModule;
      // The second argument is the id in InjectorFactoryProvider.get(), not the InjectorFactory
      // id. For example, 10 here maps to factory 20, which handles TyresActivity.
      this.tyresActivityInjector = new InjectorFactoryProvider(this, 10);
      this.consultModeActivityInjector = new InjectorFactoryProvider(this, 13);
      this.loginActivityInjector = new InjectorFactoryProvider(this, 14);
      this.authenticatorServiceInjector = new InjectorFactoryProvider(this, 15);
      this.searchBarFragmentInjector = new InjectorFactoryProvider(this, 16);
      this.detailFragmentInjector = new InjectorFactoryProvider(this, 17);
      this.searchFragmentInjector = new InjectorFactoryProvider(this, 18);
      this.mostWantedFragmentInjector = new InjectorFactoryProvider(this, 19);
      this.resultFragmentInjector = new InjectorFactoryProvider(this, 20);
      // Ids 0..20 are each used exactly once across these fields. Reusing an id would bind two
      // screens to the same injector.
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
      // Providers wrapped by W6.b_2.a are shared by every consumer below. Unwrapped factories such
      // as clientProvider are passed around as they are.
      this.accountManagerProvider = W6.b_2.a(new SystemServiceProvider(activityContextModule, 0));
      this.prefsProvider = W6.b_2.a(new MultiProviderFactory(3, settingsModule));
      this.sessionProvider = W6.b_2.a(new MultiProviderFactory(2, networkModule));
      // Must come after prefsProvider is assigned; a field read too early would pass null into the
      // factory.
      this.clientProvider = new ProviderFactory(this.prefsProvider, 7);
      // This local is a different object from the field of the same name that is assigned later.
      W6.d_2 dataSourceProvider = W6.b_2.a(new MultiProviderFactory(0, databaseModule));
      this.repositoryProvider = W6.b_2.a(new AnalyticsProviderFactory(appConstants, dataSourceProvider, this.prefsProvider, 1));
      MultiProviderFactory interceptorFactory = new MultiProviderFactory(1, interceptorModule);
      // This local feeds AnalyticsManagerFactory together with the repositoryProvider field; the
      // names do not match what each holds.
      W6.d_2 repositoryProvider = W6.b_2.a(new AnalyticsProviderFactory(appConstants, interceptorFactory, this.prefsProvider, 0));
      // The tracker built here is what later fragments receive as their "tracker" or listener. It
      // depends on both analytics providers above, so it must come after them.
      this.dataSourceProvider = W6.b_2.a(new AnalyticsManagerFactory(appConstants, this.repositoryProvider, repositoryProvider, this.prefsProvider));
      this.loginServiceProvider = new DependencyFactory(this.prefsProvider, this.dataSourceProvider, 3);
      this.apiServiceProvider = new ProviderFactory(this.prefsProvider, 3);
      this.dataBaseProvider = new ProviderFactory(this.prefsProvider, 8);
      ConfigValueSupplier configProvider = new ConfigValueSupplier(configModule, 1);
      NullProviderFactory sessionListenerProvider = new NullProviderFactory(storageModule, 1);
      NullProviderFactory errorListenerProvider = new NullProviderFactory(storageModule, 0);
      NullProviderFactory userAgentProvider = new NullProviderFactory(storageModule, 2);
      NullProviderFactory varianceProvider = new NullProviderFactory(storageModule, 3);
      ProviderFactory globalMinimumSimilarityProvider = new ProviderFactory(configProvider, 5);
      ConfigValueSupplier languageProvider = new ConfigValueSupplier(configModule, 0);
      DependencyFactory localCategoryProvider = new DependencyFactory(this.accountManagerProvider, languageProvider, 4);
      // Used both by the HTTP client below and by productRepositoryProvider, so it is assigned
      // before either.
      this.contextProviderFactory = new ContextProviderFactory(activityContextModule, globalMinimumSimilarityProvider, localCategoryProvider, 0);
      // The argument order must match the HttpClientFactory constructor; several arguments share a
      // provider type and would not be caught if swapped.
      HttpClientFactory baseConnectionProvider = new HttpClientFactory(networkModule, this.prefsProvider, configProvider, this.sessionProvider, sessionListenerProvider, errorListenerProvider, userAgentProvider, varianceProvider, this.contextProviderFactory);
      ApiServiceFactory baseUrlProvider = new ApiServiceFactory(networkModule, baseConnectionProvider, 0);
      ApiServiceFactory productServiceProvider = new ApiServiceFactory(networkModule, baseUrlProvider, 1);
      this.interceptorProvider = new SettingsFactory(settingsModule, this.prefsProvider, 1);
      SettingsFactory tasksServiceProvider = new SettingsFactory(settingsModule, this.prefsProvider, 0);
      CheckoutFactory messageServiceProvider = new CheckoutFactory(productServiceProvider, this.interceptorProvider, tasksServiceProvider, 1);
      this.cacheProvider = new ProviderFactory(this.prefsProvider, 0);
      CheckoutFactory checkoutServiceProvider = new CheckoutFactory(productServiceProvider, this.interceptorProvider, tasksServiceProvider, 2);
      // Depends on the checkout factories built just above and on dataSourceProvider, which must
      // already be set.
      this.appNavigatorProvider = new OrderFactory(this.dataBaseProvider, messageServiceProvider, this.cacheProvider, checkoutServiceProvider, this.dataSourceProvider);
      CheckoutFactory checkoutService = new CheckoutFactory(productServiceProvider, this.interceptorProvider, tasksServiceProvider, 0);
      // The last argument, 1, selects the ContextProviderFactory variant; the field above uses 0
      // with different inputs.
      ContextProviderFactory checkoutRepositoryProvider = new ContextProviderFactory(settingsModule, tasksServiceProvider, this.interceptorProvider, 1);
      this.checkoutServiceProvider = new DependencyFactory(checkoutService, checkoutRepositoryProvider, 0);
      this.droductServiceProvider = new DependencyFactory(this.dataBaseProvider, this.cacheProvider, 2);
      this.productProvider = new DependencyFactory(this.cacheProvider, this.dataSourceProvider, 1);
      this.userServiceProvider = new ProviderFactory(this.dataSourceProvider, 1);
      this.orderProvider = new ProviderFactory(this.dataSourceProvider, 2);
      this.productRepositoryProvider = new DependencyFactory(this.contextProviderFactory, this.prefsProvider, 5);
      // View model providers keyed by view model class
      W6.c_2.a_2 mapProviderFactoryBuilder = new W6.c_2.a_2<>();
      mapProviderFactoryBuilder.a(HolidayMessagesViewModel.class, this.clientProvider);
      mapProviderFactoryBuilder.a(AccountViewModel.class, this.loginServiceProvider);
      mapProviderFactoryBuilder.a(TyresViewModel.class, this.apiServiceProvider);
      mapProviderFactoryBuilder.a(OrderViewModel.class, this.appNavigatorProvider);
      // These entries use static singleton factories instead of providers built in this
      // constructor.
      mapProviderFactoryBuilder.a(DistributorViewModel.class, DistributorViewModelFactory.InstanceHolder.INSTANCE);
      mapProviderFactoryBuilder.a(OfferListViewModel.class, OfferListViewModelFactory.InstanceHolder.INSTANCE);
      mapProviderFactoryBuilder.a(CheckoutViewModel.class, this.checkoutServiceProvider);
      mapProviderFactoryBuilder.a(ShippingViewModel.class, this.droductServiceProvider);
      mapProviderFactoryBuilder.a(CouponViewModel.class, this.productProvider);
      mapProviderFactoryBuilder.a(RemarkViewModel.class, this.userServiceProvider);
      mapProviderFactoryBuilder.a(ShippingAddressViewModel.class, ShippingAddressViewModelFactory.InstanceHolder.INSTANCE);
      mapProviderFactoryBuilder.a(TyreOrderViewModel.class, this.orderProvider);
      mapProviderFactoryBuilder.a(TextFormatViewModel.class, TextFormatViewModelFactory.InstanceHolder.INSTANCE);
      mapProviderFactoryBuilder.a(SearchViewModel.class, this.productRepositoryProvider);
      W6.c_2 viewModelProviders = new W6.c_2<>(mapProviderFactoryBuilder.a);
      // Shared, so every screen gets the same ViewModelFactory instance.
      this.viewModelFactoryProvider = W6.b_2.a(new ProviderFactory(viewModelProviders, 6));
      this.appContextProvider = W6.b_2.a(new SystemServiceProvider(activityContextModule, 1));
   }

   /**
    * Builds a new class-to-factory map on every call; nothing is cached.
    */
   public final DispatchingAndroidInjector<Object> androidInjector() {
      // The expected size, 21, must equal the number of b(...) calls below.
      AppConstants.checkNonnegative(21, "expectedSize");
      W4.e_2.a_2 injectorFactoriesBuilder = new W4.e_2.a_2<>();
      // Room for 21 key/value pairs
      injectorFactoriesBuilder.a = new Object[21 * 2];
      injectorFactoriesBuilder.b = 0;
      injectorFactoriesBuilder.b(TyresActivity.class, this.tyresActivityInjector);
      injectorFactoriesBuilder.b(ConsultModeActivity.class, this.consultModeActivityInjector);
      injectorFactoriesBuilder.b(LoginActivity.class, this.loginActivityInjector);
      injectorFactoriesBuilder.b(AuthenticatorService.class, this.authenticatorServiceInjector);
      injectorFactoriesBuilder.b(SearchBarFragment.class, this.searchBarFragmentInjector);
      injectorFactoriesBuilder.b(DetailFragment.class, this.detailFragmentInjector);
      injectorFactoriesBuilder.b(SearchFragment.class, this.searchFragmentInjector);
      injectorFactoriesBuilder.b(MostWantedFragment.class, this.mostWantedFragmentInjector);
      injectorFactoriesBuilder.b(ResultFragment.class, this.resultFragmentInjector);
      injectorFactoriesBuilder.b(ArticleFilterBottomSheetFragment.class, this.articleFilterInjector);
      injectorFactoriesBuilder.b(HolidayMessagesFragment.class, this.holidayMessagesFragmentInjector);
      injectorFactoriesBuilder.b(OrderTermsFragment.class, this.orderTermsFragmentInjector);
      injectorFactoriesBuilder.b(CheckoutActivity.class, this.checkoutActivityInjector);
      injectorFactoriesBuilder.b(CheckoutConditionActivity.class, this.checkoutConditionActivityInjector);
      injectorFactoriesBuilder.b(CheckoutProductFragment.class, this.checkoutProductFragmentInjector);
      injectorFactoriesBuilder.b(ShippingAddressFragment.class, this.shippingAddressFragmentInjector);
      injectorFactoriesBuilder.b(ShippingAddressDialogFragment.class, this.shippingAddressDialogFragmentInjector);
      injectorFactoriesBuilder.b(CouponCodeFragment.class, this.couponCodeFragmentInjector);
      injectorFactoriesBuilder.b(CheckoutShippingFragment.class, this.checkoutShippingFragmentInjector);
      injectorFactoriesBuilder.b(ShippingSummaryFragment.class, this.shippingSummaryFragmentInjector);
      injectorFactoriesBuilder.b(ShippingOptionsFragment.class, this.shippingOptionsFragmentInjector);
      // The result has only the 21 classes listed here. A target class not in the map has no
      // factory to dispatch to.
      W4.k_2 injectorFactories = injectorFactoriesBuilder.a();
      return new DispatchingAndroidInjector<>(injectorFactories);
   }

   public final OAuthManager createAuthClient() {
      // Throws NullPointerException if configModule is null, before anything else is built.
      this.configModule.getClass();
      // This version string must stay the same as the one passed in InjectorMembers' default
      // branch.
      RequestHeaders config = new RequestHeaders("4.3.0");
      AccountManager accountManager = this.accountManagerProvider.get();
      // Each call creates a new AccountAuthStore and OAuthManager; only the AccountManager comes
      // from a shared provider.
      AccountAuthStore accountManager2 = new AccountAuthStore(accountManager, "com.lanvovan.tyres.oauth");
      // Fails fast if activityContextModule is null.
      this.activityContextModule.getClass();
      Context context = this.activityContextModule.context;
      return new OAuthManager(context, accountManager2, config);
   }
}
