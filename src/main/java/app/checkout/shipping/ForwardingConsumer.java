/*
 * Adapts a Callback to the MaintenanceListener and Transform interfaces, with caseIndex choosing a
 * branch in each method. Every branch of accept passes its argument to target.invoke and returns
 * nothing. The branches differ only in reading a static binding array from one of two shipping
 * fragment classes into a local that is not used afterward. apply forwards to
 * Invocations.invokeChecked and casts the result to String, and both fields are fixed at
 * construction.
 */
package app.checkout.shipping;

import callbacks.Callback;
import util.functional.MaintenanceListener;
import util.functional.Transform;
import helpers.Invocations;
import reflection.PropertyInfo;

public final class ForwardingConsumer implements MaintenanceListener, Transform {
    /**
     * Selects the switch branch; any value outside the listed cases falls to default.
     */
    public final int caseIndex;
    /**
     * Receives every argument handed to accept or apply.
     */
    public final Callback target;

    public ForwardingConsumer(int caseIndex, Object bindViewProperties) {
        this.caseIndex = caseIndex;
        // The constructor takes Object and casts it, so an argument that is not a Callback throws
        // ClassCastException here rather than at first use.
        this.target = (Callback)bindViewProperties;
    }

    @Override
    public void accept(Object obj) {
        Callback target = this.target;
        // Reading a static field initializes its class if that has not happened yet. Each branch
        // may therefore run static setup in ShippingAddressDialogFragment or
        // ShippingAddressFragment before the call, even though the value read is not used.
        switch (this.caseIndex) {
            case 0: {
                // Cases 0 through 9 and 11 through 13 read the dialog fragment's bindings array.
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                // The callback's return value, if any, is discarded.
                target.invoke(obj);
                break;
            }
            case 1: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 2: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 3: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 4: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 5: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 6: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 7: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 8: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 9: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 11: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 12: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 13: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                target.invoke(obj);
                break;
            }
            case 14: {
                // Cases 14 through 28 read the fragment's viewBindingProperties array, and so does
                // any index not listed, including 10, which accept leaves out.
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 15: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 16: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 17:
            // Case 17 shares the default branch, so index 10 and unlisted values behave as 17 in
            // accept.
            default: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 18: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 19: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 20: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 21: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 22: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 23: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 24: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 25: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 26: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 27: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
            case 28: {
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                target.invoke(obj);
                break;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        Callback target = this.target;
        // Only 10 is listed here; every other index, including those used by accept, takes the
        // default branch.
        switch (this.caseIndex) {
            case 10: {
                PropertyInfo<Object>[] properties = ShippingAddressDialogFragment.bindings;
                // The argument is passed twice, alongside the strings "$tmp0" and "p0". Because of
                // the String cast, a result that is neither a String nor null throws
                // ClassCastException.
                return (String)Invocations.invokeChecked(target, "$tmp0", obj, "p0", obj);
            }
            case 17:
            default: {
                // Same call as case 10, differing only in which class's static array is read
                // first.
                PropertyInfo<Object>[] properties = ShippingAddressFragment.viewBindingProperties;
                return (String)Invocations.invokeChecked(target, "$tmp0", obj, "p0", obj);
            }
        }
    }
}
