/*
 * Lets a one-argument function serve where a MaintenanceListener is expected. The constructor
 * stores an index and the function, and accept then runs the function on each value it receives.
 * The index picks a switch branch that first reads a static delegate array from
 * CouponCodeFragment, PaymentMethodFragment or ShippingAddressDialogFragment, but every branch
 * ends the same way, invoking the function with the argument and dropping its result.
 */
package app.checkout.shipping;

import runtime.Intrinsics;
import reflect.KProperty;
import functions.Function1;
import util.functional.MaintenanceListener;

/**
 * One instance wraps one function and holds no mutable state, so it can be reused for any number
 * of accept calls.
 */
public final class ConsumerAdapter implements MaintenanceListener {
    /**
     * Selects the branch in accept: 0 to 10 read CouponCodeFragment's delegates, 11 to 14
     * PaymentMethodFragment's, and 15 or above, or any negative value,
     * ShippingAddressDialogFragment's.
     */
    public final int index;
    /**
     * The wrapped function; it is typed as Function1 after the constructor's cast, so accept never
     * has to check its type again.
     */
    public final Function1 block;

    /**
     * Takes the function as Object; anything that is not a Function1 throws ClassCastException
     * here, while null passes the cast and is stored as is.
     */
    public ConsumerAdapter(int i, Object block) {
        this.index = i;
        this.block = (Function1) block;
    }

    @Override // util.functional.MaintenanceListener
    public final void accept(Object p0) {
        // The branch changes only which static field is read first; the call made on the block is
        // the same for every index, for example index 3 and index 20 both call block.invoke(p0)
        // exactly once.
        switch (this.index) {
            case 0:
                KProperty<Object>[] propertyDelegates = CouponCodeFragment.propertyDelegates;
                // This call on the block comes before the invoke in every branch, so if it throws,
                // the function is never run for that value.
                Intrinsics.f("$tmp0", this.block);
                // The return value of invoke is dropped because the listener callback returns
                // void; the function's side effects are the only outcome.
                this.block.invoke(p0);
                return;
            case 1:
                KProperty<Object>[] propertyDelegates2 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 2:
                KProperty<Object>[] propertyDelegates3 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 3:
                KProperty<Object>[] propertyDelegates4 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 4:
                KProperty<Object>[] propertyDelegates5 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 5:
                KProperty<Object>[] propertyDelegates6 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 6:
                KProperty<Object>[] propertyDelegates7 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 7:
                KProperty<Object>[] propertyDelegates8 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 8:
                KProperty<Object>[] propertyDelegates9 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 9:
                KProperty<Object>[] propertyDelegates10 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 10:
                KProperty<Object>[] propertyDelegates11 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 11:
                // Indices 11 to 14 belong to PaymentMethodFragment; reading its static
                // viewBindingDelegates field initializes that class on first access, per Java's
                // rules for static field reads.
                KProperty<Object>[] kPropertyArr = PaymentMethodFragment.viewBindingDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 12:
                KProperty<Object>[] kPropertyArr2 = PaymentMethodFragment.viewBindingDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 13:
                KProperty<Object>[] kPropertyArr3 = PaymentMethodFragment.viewBindingDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 14:
                KProperty<Object>[] kPropertyArr4 = PaymentMethodFragment.viewBindingDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 15:
                // Indices 15 to 28 and the default share ShippingAddressDialogFragment's bindings
                // array, so a new index above 28 lands in this group with no separate branch.
                KProperty<Object>[] dialogBindings = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 16:
                KProperty<Object>[] dialogBindings2 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 17:
                KProperty<Object>[] dialogBindings3 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 18:
                KProperty<Object>[] dialogBindings4 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 19:
                KProperty<Object>[] dialogBindings5 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 20:
                KProperty<Object>[] dialogBindings6 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 21:
                KProperty<Object>[] dialogBindings7 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 22:
                KProperty<Object>[] dialogBindings8 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 23:
                KProperty<Object>[] dialogBindings9 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 24:
                KProperty<Object>[] dialogBindings10 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 25:
                KProperty<Object>[] dialogBindings11 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 26:
                KProperty<Object>[] dialogBindings12 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 27:
                KProperty<Object>[] dialogBindings13 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 28:
                KProperty<Object>[] dialogBindings14 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            // The default also catches negative indices and any value above 28; an unknown index
            // raises no error and still invokes the block.
            default:
                KProperty<Object>[] dialogBindings15 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
        }
    }
}
