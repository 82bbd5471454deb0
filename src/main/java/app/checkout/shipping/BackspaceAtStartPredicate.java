/*
 * Filters key events for a row of four coupon-code text fields, passing only a delete-key
 * press-down while the chosen field's cursor sits at position 0. One instance serves one field,
 * picked by index, and every branch casts the incoming object to KeyEvent, so an event of another
 * type throws ClassCastException.
 */
package app.checkout.shipping;

import android.view.KeyEvent;

import databinding.FragmentCouponCodeBinding;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fires on a delete key press when the cursor sits at the start of the coupon box chosen by index:
 * 0 to 2 the first three boxes, anything else the fourth.
 */
public final class BackspaceAtStartPredicate implements Predicate {
    /**
     * Chooses which of the four fields is checked; it is fixed at construction, so each field
     * needs its own instance.
     */
    public final int index;
    /**
     * Generated view binding giving access to the four coupon EditTexts; it is read on every test
     * call, so selection positions are taken from the live views at that moment.
     */
    public final FragmentCouponCodeBinding binding;

    public BackspaceAtStartPredicate(FragmentCouponCodeBinding formBinding, int i) {
        this.index = i;
        this.binding = formBinding;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        boolean result = false;
        switch (this.index) {
            case 0:
                // The null checks on the binding and the event throw before any field is read; a
                // null event fails here, while a non-null object of another type fails at the
                // cast.
                Intrinsics.checkNotNullParameter(this.binding, "$this_with");
                Intrinsics.checkNotNullParameter((KeyEvent) obj, "it");
                if (KeyEvent.KEYCODE_DEL == ((KeyEvent) obj).getKeyCode() && ((KeyEvent) obj).getAction() == 0) {
                    FragmentCouponCodeBinding formBinding = this.binding;
                    // For the first box only the selection start is checked. With "abc" fully
                    // selected (start 0, end 3), this returns true. The other boxes would return
                    // false, because they also require an end of 0.
                    if (formBinding.couponCode1EditText.getSelectionStart() != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(this.binding, "$this_with");
                Intrinsics.checkNotNullParameter((KeyEvent) obj, "it");
                if (KeyEvent.KEYCODE_DEL == ((KeyEvent) obj).getKeyCode() && ((KeyEvent) obj).getAction() == 0) {
                    FragmentCouponCodeBinding formBinding2 = this.binding;
                    // Boxes two to four need a collapsed cursor at 0: with "ab" and the cursor
                    // after "b" (start 2, end 2) the press is an ordinary backspace inside the
                    // text and false is returned.
                    if (formBinding2.couponCode2EditText.getSelectionStart() == 0) {
                        FragmentCouponCodeBinding formBinding3 = this.binding;
                        if (formBinding3.couponCode2EditText.getSelectionEnd() == 0) {
                            result = true;
                        }
                    }
                    return result;
                }
                return false;
            case 2:
                Intrinsics.checkNotNullParameter(this.binding, "$this_with");
                Intrinsics.checkNotNullParameter((KeyEvent) obj, "it");
                if (KeyEvent.KEYCODE_DEL == ((KeyEvent) obj).getKeyCode() && ((KeyEvent) obj).getAction() == 0) {
                    FragmentCouponCodeBinding formBinding4 = this.binding;
                    if (formBinding4.couponCode3EditText.getSelectionStart() == 0) {
                        FragmentCouponCodeBinding formBinding5 = this.binding;
                        if (formBinding5.couponCode3EditText.getSelectionEnd() == 0) {
                            result = true;
                        }
                    }
                    return result;
                }
                return false;
            // Any index other than 0, 1 or 2, including negative values, checks the fourth box.
            default:
                Intrinsics.checkNotNullParameter(this.binding, "$this_with");
                Intrinsics.checkNotNullParameter((KeyEvent) obj, "it");
                if (KeyEvent.KEYCODE_DEL == ((KeyEvent) obj).getKeyCode() && ((KeyEvent) obj).getAction() == 0) {
                    FragmentCouponCodeBinding formBinding6 = this.binding;
                    if (formBinding6.couponCode4EditText.getSelectionStart() == 0) {
                        FragmentCouponCodeBinding formBinding7 = this.binding;
                        if (formBinding7.couponCode4EditText.getSelectionEnd() == 0) {
                            result = true;
                        }
                    }
                    return result;
                }
                return false;
        }
    }
}
