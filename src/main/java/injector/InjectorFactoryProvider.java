/*
 * Lazily supplies one InjectorFactory per get() call, translating the id that AppComponent gave
 * this provider into the id that InjectorFactory switches on.
 */
package injector;

import dagger.internal.Factory;

public final class InjectorFactoryProvider implements Factory {
   public final int switchId;
   public final AppComponent component;

   public InjectorFactoryProvider(AppComponent appComponent, int i) {
      this.switchId = i;
      this.component = appComponent;
   }

   @Override
   public final Object get() {
      // Ids are remapped, not passed through: checkoutActivityInjector uses 3, which becomes
      // InjectorFactory 2, the CheckoutActivity case. Each call creates a new factory.
      switch (this.switchId) {
         case 0:
            return new InjectorFactory(this.component, 0);
         case 1:
            return new InjectorFactory(this.component, 10);
         case 2:
            return new InjectorFactory(this.component, 16);
         case 3:
            return new InjectorFactory(this.component, 2);
         case 4:
            return new InjectorFactory(this.component, 3);
         case 5:
            return new InjectorFactory(this.component, 4);
         case 6:
            return new InjectorFactory(this.component, 18);
         case 7:
            return new InjectorFactory(this.component, 17);
         case 8:
            return new InjectorFactory(this.component, 7);
         case 9:
            return new InjectorFactory(this.component, 5);
         case 10:
            return new InjectorFactory(this.component, 20);
         case 11:
            return new InjectorFactory(this.component, 13);
         case 12:
            return new InjectorFactory(this.component, 19);
         case 13:
            return new InjectorFactory(this.component, 6);
         case 14:
            return new InjectorFactory(this.component, 11);
         case 15:
            return new InjectorFactory(this.component, 1);
         case 16:
            return new InjectorFactory(this.component, 9);
         case 17:
            return new InjectorFactory(this.component, 8);
         case 18:
            return new InjectorFactory(this.component, 15);
         case 19:
            return new InjectorFactory(this.component, 12);
         // Covers id 20, resultFragmentInjector, which maps to InjectorFactory 14 for
         // ResultFragment.
         default:
            return new InjectorFactory(this.component, 14);
      }
   }
}
