/*
 * Adapts a Callback to MaintenanceListener and Transform. accept passes its argument to
 * target.invoke for every caseIndex, and apply forwards to Invocations.invokeChecked and casts the
 * result to Integer. Each path first reads ShippingDefaults.defaults, which may initialize
 * ShippingDefaults.
 */
package app.checkout.shipping;

import callbacks.Callback;
import util.functional.MaintenanceListener;
import util.functional.Transform;
import helpers.Invocations;

public final class ForwardingFunction implements MaintenanceListener, Transform {
    public final int caseIndex;
    public final Callback target;

    public ForwardingFunction(int caseIndex, Object transform) {
        this.caseIndex = caseIndex;
        // A constructor argument that is not a Callback fails this cast with ClassCastException.
        this.target = (Callback)transform;
    }

    @Override
    public void accept(Object obj) {
        Callback target = this.target;
        switch (this.caseIndex) {
            case 0: {
                ShippingDefaults.Companion companion = ShippingDefaults.defaults;
                target.invoke(obj);
                break;
            }
            case 1: {
                ShippingDefaults.Companion companion = ShippingDefaults.defaults;
                target.invoke(obj);
                break;
            }
            case 2: {
                ShippingDefaults.Companion companion = ShippingDefaults.defaults;
                target.invoke(obj);
                break;
            }
            case 3: {
                ShippingDefaults.Companion companion = ShippingDefaults.defaults;
                target.invoke(obj);
                break;
            }
            case 4: {
                ShippingDefaults.Companion companion = ShippingDefaults.defaults;
                target.invoke(obj);
                break;
            }
            // Index 5 and any unlisted value share the default branch, and all six listed cases
            // behave the same.
            case 5:
            default: {
                ShippingDefaults.Companion companion = ShippingDefaults.defaults;
                target.invoke(obj);
                break;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // apply has no switch, so caseIndex does not affect it, and a result that is neither an
        // Integer nor null throws ClassCastException on the cast.
        Callback target = this.target;
        ShippingDefaults.Companion companion = ShippingDefaults.defaults;
        return (Integer)Invocations.invokeChecked(target, "$tmp0", obj, "p0", obj);
    }
}
