/*
 * Wraps a one-argument function so it can act both as a Transform that yields a String and as a
 * MaintenanceListener that runs the function for its side effects. The constructor stores an index
 * and the function; apply ignores the index, while accept uses it to pick a branch. Each accept
 * branch reads a static field of CheckoutProductFragment, CheckoutRemarkFragment or
 * CouponCodeFragment and then invokes the function with the argument, so every branch ends with
 * the same call.
 */
package app.checkout.shipping;

import runtime.Intrinsics;
import reflect.KProperty;
import functions.Function1;
import util.functional.MaintenanceListener;
import util.functional.Transform;

/**
 * No field changes after construction, so one instance can be reused for any number of apply or
 * accept calls.
 */
public final class FunctionAdapter implements Transform, MaintenanceListener {
    /**
     * Branch key for accept only: 1 uses CheckoutProductFragment, 2 and 3 CheckoutRemarkFragment,
     * and every other value, including 0 and negatives, CouponCodeFragment.
     */
    public final int index;
    public final Function1 block;

    /**
     * Casts the argument to Function1 at construction; a non-function throws ClassCastException at
     * once, while null passes the cast and is stored.
     */
    public FunctionAdapter(int i, Object obj) {
        this.index = i;
        this.block = (Function1) obj;
    }

    @Override // util.functional.Transform
    public Object apply(Object p0) {
        CheckoutProductFragment.Companion companion = CheckoutProductFragment.companion;
        return (String) h5.h_2.i(this.block, "$tmp0", p0, "p0", p0);
    }

    @Override // util.functional.MaintenanceListener
    public void accept(Object p0) {
        // There is no case 0, so an instance built with index 0 reaches the default branch and
        // joins the CouponCodeFragment group; the effect on the block is identical either way.
        switch (this.index) {
            case 1:
                CheckoutProductFragment.Companion companion = CheckoutProductFragment.companion;
                // This call on the block comes first in each branch; if it throws, the block is
                // never invoked for that value.
                Intrinsics.f("$tmp0", this.block);
                // The return value of invoke is discarded; only the function's side effects
                // remain.
                this.block.invoke(p0);
                return;
            case 2:
                // Indices 2 and 3 read CheckoutRemarkFragment's viewBindingDelegates; that static
                // read initializes the class on first access, per Java's rules for static fields.
                KProperty<Object>[] kPropertyArr = CheckoutRemarkFragment.viewBindingDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 3:
                KProperty<Object>[] kPropertyArr2 = CheckoutRemarkFragment.viewBindingDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 4:
                // Indices 4 through 28 all read CouponCodeFragment.propertyDelegates, so a new
                // index in that range needs no new branch.
                KProperty<Object>[] kPropertyArr3 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 5:
                KProperty<Object>[] kPropertyArr4 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 6:
                KProperty<Object>[] kPropertyArr5 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 7:
                KProperty<Object>[] kPropertyArr6 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 8:
                KProperty<Object>[] kPropertyArr7 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 9:
                KProperty<Object>[] kPropertyArr8 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 10:
                KProperty<Object>[] kPropertyArr9 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 11:
                KProperty<Object>[] kPropertyArr10 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 12:
                KProperty<Object>[] kPropertyArr11 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 13:
                KProperty<Object>[] kPropertyArr12 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 14:
                KProperty<Object>[] kPropertyArr13 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 15:
                KProperty<Object>[] kPropertyArr14 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 16:
                KProperty<Object>[] kPropertyArr15 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 17:
                KProperty<Object>[] kPropertyArr16 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 18:
                KProperty<Object>[] kPropertyArr17 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 19:
                KProperty<Object>[] kPropertyArr18 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 20:
                KProperty<Object>[] kPropertyArr19 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 21:
                KProperty<Object>[] kPropertyArr20 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 22:
                KProperty<Object>[] kPropertyArr21 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 23:
                KProperty<Object>[] kPropertyArr22 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 24:
                KProperty<Object>[] kPropertyArr23 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 25:
                KProperty<Object>[] kPropertyArr24 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 26:
                KProperty<Object>[] kPropertyArr25 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 27:
                KProperty<Object>[] kPropertyArr26 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            case 28:
                KProperty<Object>[] kPropertyArr27 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
            // The default catches 0, negative values and anything above 28, giving the same
            // CouponCodeFragment read followed by the same block call.
            default:
                KProperty<Object>[] kPropertyArr28 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$tmp0", this.block);
                this.block.invoke(p0);
                return;
        }
    }
}
