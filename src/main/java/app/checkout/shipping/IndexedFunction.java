package app.checkout.shipping;

import runtime.Intrinsics;
import reflect.KProperty;
import tuples.BooleanPair;
import tuples.ScalarResult;
import app.checkout.model.SelectedAddress;
import app.checkout2.DeliveryMethod;
import util.functional.BiPredicate;
import util.functional.Predicate;
import util.functional.Transform;

/**
 * kind chooses a branch within each interface method. Each method has its own set of cases, so the
 * same kind can take a different branch in each.
 */
public final class IndexedFunction implements Predicate, BiPredicate, Transform {

    public final int kind;

    public IndexedFunction(int i) {
        this.kind = i;
    }

    @Override // util.functional.Transform
    public final Object apply(Object it) {
        Object obj;
        boolean result = false;
        switch (this.kind) {
            case 6:
                KProperty<Object>[] kPropertyArr = PaymentMethodFragment.viewBindingDelegates;
                Intrinsics.f("p0", it);
                // first must be an Integer. Any other type throws ClassCastException.
                return (Integer) ((BooleanPair) it).first;
            case 7:
                KProperty<Object>[] kPropertyArr2 = ShippingAddressDialogFragment.bindings;
                Intrinsics.f("p0", it);
                BooleanPair booleanPair = (BooleanPair) it;
                Object first = booleanPair.first;
                Intrinsics.e("<get-first>(...)", first);
                // The result is true only when both first and second are true. second is not read
                // when first is false.
                if (((Boolean) first).booleanValue()) {
                    obj = booleanPair.second;
                    Intrinsics.e("<get-second>(...)", obj);
                    if (((Boolean) obj).booleanValue()) {
                        result = true;
                    }
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 8:
                KProperty<Object>[] kPropertyArr3 = ShippingAddressFragment.viewBindingProperties;
                Intrinsics.f("p0", it);
                ScalarResult tripleResult = (ScalarResult) it;
                // Manual delivery takes first; every other delivery method takes second.
                if (((SelectedAddress) tripleResult.third).shippingAddressTypes == DeliveryMethod.Manual) {
                    obj = (String) tripleResult.first;
                } else {
                    obj = (String) tripleResult.second;
                }
                return obj;
            // Any kind other than 6–8 lands here. It drops third and returns first and second as a
            // pair.
            default:
                ShippingMethodFragment.Companion companion = ShippingMethodFragment.companion;
                Intrinsics.f("p0", it);
                return new BooleanPair(((ScalarResult) it).first, ((ScalarResult) it).second);
        }
    }

    @Override // util.functional.BiPredicate
    public final boolean test(Object value1, Object value2) {
        // Each branch converts both values with toString before comparing them, so any
        // CharSequence type is accepted.
        switch (this.kind) {
            case 1:
                KProperty<Object>[] kPropertyArr = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("p0", value1);
                Intrinsics.f("p1", value2);
                return Intrinsics.a(((CharSequence) value1).toString(), ((CharSequence) value2).toString());
            case 2:
                KProperty<Object>[] kPropertyArr2 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("p0", value1);
                Intrinsics.f("p1", value2);
                return Intrinsics.a(((CharSequence) value1).toString(), ((CharSequence) value2).toString());
            default:
                KProperty<Object>[] kPropertyArr3 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("p0", value1);
                Intrinsics.f("p1", value2);
                return Intrinsics.a(((CharSequence) value1).toString(), ((CharSequence) value2).toString());
        }
    }

    @Override // util.functional.Predicate
    public final boolean test(Object it) {
        // Every branch unboxes the input as a Boolean. A non-Boolean input throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                KProperty<Object>[] kPropertyArr = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("p0", it);
                return ((Boolean) it).booleanValue();
            case 3:
                KProperty<Object>[] kPropertyArr2 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("p0", it);
                return ((Boolean) it).booleanValue();
            case 4:
                KProperty<Object>[] kPropertyArr3 = CouponCodeFragment.propertyDelegates;
                Intrinsics.f("p0", it);
                return ((Boolean) it).booleanValue();
            default:
                KProperty<Object>[] kPropertyArr4 = ShippingAddressFragment.viewBindingProperties;
                Intrinsics.f("p0", it);
                return ((Boolean) it).booleanValue();
        }
    }
}
