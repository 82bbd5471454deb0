/*
 * Turns a target object into its members injector: create() checks that the target is of the class
 * its id expects, then returns an InjectorMembers carrying the same id. InjectorFactoryProvider
 * picks the id, so the case numbers here must match both its mapping and the cases in
 * InjectorMembers.inject.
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

import dagger.android.AndroidInjector;

import app.checkout.shipping.CheckoutProductFragment;
import shipping.CheckoutShippingFragment;
import app.checkout.shipping.CouponCodeFragment;
import app.checkout.shipping.ShippingAddressDialogFragment;
import app.checkout.shipping.ShippingAddressFragment;
import shipping.ShippingOptionsFragment;
import shipping.ShippingSummaryFragment;

import terms.OrderTermsFragment;

import devices.SearchBarFragment;

public final class InjectorFactory implements AndroidInjector.Factory {
   /**
    * Set by InjectorFactoryProvider. Values 0 to 19 select a named target class, and any other
    * value falls to the TyresActivity default, which passes id 20 on.
    */
   public final int switchId;
   public final AppComponent component;

   public InjectorFactory(AppComponent appComponent, int i) {
      this.switchId = i;
      this.component = appComponent;
   }

   @Override
   public final AndroidInjector create(Object target) {
      // Each case casts first, so a target of the wrong class fails here with ClassCastException
      // rather than inside inject. getClass() on the cast value also throws NullPointerException
      // for a null target.
      switch (this.switchId) {
         case 0:
            ((ArticleFilterBottomSheetFragment)target).getClass();
            // The members id always equals the factory id. For example, id 10 yields
            // InjectorMembers 10, which fills HolidayMessagesFragment.viewModelFactory.
            return new InjectorMembers(this.component, 0);
         case 1:
            ((AuthenticatorService)target).getClass();
            return new InjectorMembers(this.component, 1);
         case 2:
            ((CheckoutActivity)target).getClass();
            return new InjectorMembers(this.component, 2);
         case 3:
            ((CheckoutConditionActivity)target).getClass();
            return new InjectorMembers(this.component, 3);
         case 4:
            ((CheckoutProductFragment)target).getClass();
            return new InjectorMembers(this.component, 4);
         case 5:
            ((CheckoutShippingFragment)target).getClass();
            return new InjectorMembers(this.component, 5);
         case 6:
            ((ConsultModeActivity)target).getClass();
            return new InjectorMembers(this.component, 6);
         case 7:
            ((CouponCodeFragment)target).getClass();
            return new InjectorMembers(this.component, 7);
         case 8:
            ((DetailFragment)target).getClass();
            return new InjectorMembers(this.component, 8);
         case 9:
            ((SearchBarFragment)target).getClass();
            return new InjectorMembers(this.component, 9);
         case 10:
            ((HolidayMessagesFragment)target).getClass();
            return new InjectorMembers(this.component, 10);
         case 11:
            ((LoginActivity)target).getClass();
            return new InjectorMembers(this.component, 11);
         case 12:
            ((MostWantedFragment)target).getClass();
            return new InjectorMembers(this.component, 12);
         case 13:
            ((ShippingSummaryFragment)target).getClass();
            return new InjectorMembers(this.component, 13);
         case 14:
            ((ResultFragment)target).getClass();
            return new InjectorMembers(this.component, 14);
         case 15:
            ((SearchFragment)target).getClass();
            return new InjectorMembers(this.component, 15);
         case 16:
            ((OrderTermsFragment)target).getClass();
            return new InjectorMembers(this.component, 16);
         case 17:
            ((ShippingAddressDialogFragment)target).getClass();
            return new InjectorMembers(this.component, 17);
         case 18:
            ((ShippingAddressFragment)target).getClass();
            return new InjectorMembers(this.component, 18);
         case 19:
            ((ShippingOptionsFragment)target).getClass();
            return new InjectorMembers(this.component, 19);
         // Reached for id 20, the value InjectorFactoryProvider passes for tyresActivityInjector;
         // the TyresActivity target then gets InjectorMembers 20, which is the default case there
         // too.
         default:
            ((TyresActivity)target).getClass();
            return new InjectorMembers(this.component, 20);
      }
   }
}
