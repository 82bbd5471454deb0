/*
 * Fills the injectable fields of one target, chosen by the id that InjectorFactory passed on, from
 * the providers and modules held by AppComponent. Most cases read one shared DoubleCheck provider,
 * so all targets receive the same view model factory or the same CompositeTracker. Three
 * activities, CheckoutActivity, LoginActivity and TyresActivity, also get a dispatching injector
 * built by AppComponent.androidInjector().
 */
package injector;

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

import android.view.inputmethod.InputMethodManager;

import authenticator.Authenticator;

import dagger.android.AndroidInjector;

import app.di.HttpClientFactory;

import okhttp3.Cache;
import app.oauth.OAuthManager;
import androidx.core.content.ContextCompat;
import app.storage.SessionPreferences;

import app.checkout.shipping.CheckoutProductFragment;
import shipping.CheckoutShippingFragment;
import app.checkout.shipping.CouponCodeFragment;
import app.checkout.shipping.ShippingAddressDialogFragment;
import app.checkout.shipping.ShippingAddressFragment;
import shipping.ShippingOptionsFragment;
import shipping.ShippingSummaryFragment;

import terms.OrderTermsFragment;

import devices.SearchBarFragment;

public final class InjectorMembers implements AndroidInjector {
   public final AppComponent component;
   public final int switchId;

   public InjectorMembers(AppComponent appComponent, int i) {
      this.switchId = i;
      this.component = appComponent;
   }

   @Override
   public final void inject(Object target) {
      // Each case repeats the cast made in InjectorFactory.create for the same id, so the
      // numbering here must match that switch case for case.
      switch (this.switchId) {
         case 0:
            ((ArticleFilterBottomSheetFragment)target).bottomSheetListener = this.component.dataSourceProvider.get();
            return;
         case 1:
            ((AuthenticatorService)target).authenticator = new Authenticator(this.component.appContextProvider.get());
            return;
         case 2:
            CheckoutActivity checkoutActivity = (CheckoutActivity)target;
            AppComponent checkoutComponent = this.component;
            checkoutActivity.viewModelFactory = checkoutComponent.viewModelFactoryProvider.get();
            // androidInjector() builds a new DispatchingAndroidInjector on each call, so each
            // CheckoutActivity instance gets its own.
            checkoutActivity.dispatchingAndroidInjector = checkoutComponent.androidInjector();
            // the tracker is obtained but not kept
            checkoutComponent.dataSourceProvider.get();
            return;
         case 3:
            ((CheckoutConditionActivity)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         case 4:
            ((CheckoutProductFragment)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         case 5:
            ((CheckoutShippingFragment)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         case 6:
            ((ConsultModeActivity)target).tracker = this.component.dataSourceProvider.get();
            return;
         case 7:
            CouponCodeFragment couponFragment = (CouponCodeFragment)target;
            AppComponent couponComponent = this.component;
            couponFragment.viewModelFactory = couponComponent.viewModelFactoryProvider.get();
            // The service is looked up on each injection from appContextModule's context, not from
            // the activity context module used elsewhere.
            couponFragment.inputMethodManager = ContextCompat.getSystemService(couponComponent.appContextModule.context, InputMethodManager.class);
            return;
         case 8:
            ((DetailFragment)target).tracker = this.component.dataSourceProvider.get();
            return;
         case 9:
            ((SearchBarFragment)target).dialogCallback = this.component.dataSourceProvider.get();
            return;
         case 10:
            ((HolidayMessagesFragment)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         case 11:
            LoginActivity loginActivity = (LoginActivity)target;
            AppComponent loginComponent = this.component;
            loginActivity.viewModelFactory = loginComponent.viewModelFactoryProvider.get();
            loginActivity.dispatchingAndroidInjector = loginComponent.androidInjector();
            // This is the same SessionPreferences instance that most providers in AppComponent
            // were built with.
            loginActivity.preferences = loginComponent.prefsProvider.get();
            return;
         case 12:
            ((MostWantedFragment)target).scrollListener = this.component.dataSourceProvider.get();
            return;
         case 13:
            ((ShippingSummaryFragment)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         case 14:
            ((ResultFragment)target).tracker = this.component.dataSourceProvider.get();
            return;
         case 15:
            ((SearchFragment)target).tracker = this.component.dataSourceProvider.get();
            return;
         case 16:
            ((OrderTermsFragment)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         case 17:
            ((ShippingAddressDialogFragment)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         case 18:
            ((ShippingAddressFragment)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         case 19:
            ((ShippingOptionsFragment)target).viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
         default:
            TyresActivity activity = (TyresActivity)target;
            AppComponent tyresComponent = this.component;
            // The steps run in this order: read prefs and the Cache, null-check the config and
            // storage modules, build a new OAuthManager, then create the session client, so each
            // input exists before createClient.
            SessionPreferences preferences = tyresComponent.prefsProvider.get();
            tyresComponent.configModule.getClass();
            Cache apiClient = tyresComponent.sessionProvider.get();
            tyresComponent.storageModule.getClass();
            OAuthManager authManager = tyresComponent.createAuthClient();
            // The arguments line up position by position with the HttpClientFactory built in
            // AppComponent: the header string sits where configProvider was, the Cache where
            // sessionProvider was, null in the four storageModule slots, and the new OAuthManager
            // where contextProviderFactory was.
            activity.sessionManager = HttpClientFactory.createClient(tyresComponent.networkModule, preferences, "4.3.0", apiClient, null, null, null, null, authManager);
            activity.androidInjector = tyresComponent.androidInjector();
            activity.viewModelFactory = tyresComponent.viewModelFactoryProvider.get();
            return;
      }
   }
}
