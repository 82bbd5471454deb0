package app.checkout.shipping;

import android.view.KeyEvent;

import runtime.Intrinsics;
import reflect.KProperty;
import app.views.FormBinding;
import util.functional.Predicate;

/**
 * Fires on a delete key press when the cursor sits at the start of the field chosen by index: 0
 * name, 1 email, 2 phone, anything else address.
 */
public final class BackspaceAtStartPredicate implements Predicate {
    public final int index;
    public final FormBinding binding;

    public BackspaceAtStartPredicate(FormBinding formBinding, int i) {
        this.index = i;
        this.binding = formBinding;
    }

    @Override // util.functional.Predicate
    public final boolean test(Object obj) {
        boolean result = false;
        switch (this.index) {
            case 0:
                KProperty<Object>[] kPropertyArr = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$this_with", this.binding);
                Intrinsics.f("it", (KeyEvent) obj);
                // Action 0 is ACTION_DOWN, so the key-up from the same press does not match a
                // second time.
                if (KeyEvent.KEYCODE_DEL == ((KeyEvent) obj).getKeyCode() && ((KeyEvent) obj).getAction() == 0) {
                    FormBinding formBinding = this.binding;
                    // For the name field only the selection start is checked. With "abc" fully
                    // selected (start 0, end 3), this returns true. The email, phone and address
                    // fields would return false, because they also require an end of 0.
                    if (formBinding.nameInput.getSelectionStart() != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            case 1:
                KProperty<Object>[] kPropertyArr2 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$this_with", this.binding);
                Intrinsics.f("it", (KeyEvent) obj);
                if (KeyEvent.KEYCODE_DEL == ((KeyEvent) obj).getKeyCode() && ((KeyEvent) obj).getAction() == 0) {
                    FormBinding formBinding2 = this.binding;
                    if (formBinding2.emailInput.getSelectionStart() == 0) {
                        FormBinding formBinding3 = this.binding;
                        if (formBinding3.emailInput.getSelectionEnd() == 0) {
                            result = true;
                        }
                    }
                    return result;
                }
                return false;
            case 2:
                KProperty<Object>[] kPropertyArr3 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$this_with", this.binding);
                Intrinsics.f("it", (KeyEvent) obj);
                if (KeyEvent.KEYCODE_DEL == ((KeyEvent) obj).getKeyCode() && ((KeyEvent) obj).getAction() == 0) {
                    FormBinding formBinding4 = this.binding;
                    if (formBinding4.phoneInput.getSelectionStart() == 0) {
                        FormBinding formBinding5 = this.binding;
                        if (formBinding5.phoneInput.getSelectionEnd() == 0) {
                            result = true;
                        }
                    }
                    return result;
                }
                return false;
            // Covers index 3 and any other value outside 0–2.
            default:
                KProperty<Object>[] kPropertyArr4 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("$this_with", this.binding);
                Intrinsics.f("it", (KeyEvent) obj);
                if (KeyEvent.KEYCODE_DEL == ((KeyEvent) obj).getKeyCode() && ((KeyEvent) obj).getAction() == 0) {
                    FormBinding formBinding6 = this.binding;
                    if (formBinding6.addressInput.getSelectionStart() == 0) {
                        FormBinding formBinding7 = this.binding;
                        if (formBinding7.addressInput.getSelectionEnd() == 0) {
                            result = true;
                        }
                    }
                    return result;
                }
                return false;
        }
    }
}
