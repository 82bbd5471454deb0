/*
 * Bundles several small RxJava operators in one class, with kind choosing the behavior inside each
 * interface method. As a Function it extracts an Integer, combines two Booleans, picks an address
 * string by delivery method, or narrows a Triple to a Pair; as a BiPredicate it compares two
 * character sequences by content; as a Predicate it unwraps a Boolean.
 */
package app.checkout.shipping;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import app.checkout.model.SelectedAddress;
import app.checkout2.DeliveryMethod;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class IndexedFunction implements Predicate, BiPredicate, Function {

    /**
     * Fixed at construction; only apply tells kinds apart, because both test methods act the same
     * for every value.
     */
    public final int kind;

    public IndexedFunction(int i) {
        this.kind = i;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object it) {
        Object obj;
        boolean result = false;
        switch (this.kind) {
            // Kind 6 expects a Pair whose first element is an Integer; a first element of another
            // type throws ClassCastException.
            case 6:
                Intrinsics.checkNotNullParameter(it, "p0");
                return (Integer) ((Pair) it).getFirst();
            // Logical AND: (true, true) gives true, while (true, false) and (false, anything) give
            // false; the second value is read only when the first is true.
            case 7:
                Intrinsics.checkNotNullParameter(it, "p0");
                Pair booleanPair = (Pair) it;
                Object first = booleanPair.getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "<get-first>(...)");
                if (((Boolean) first).booleanValue()) {
                    obj = booleanPair.getSecond();
                    Intrinsics.checkNotNullExpressionValue(obj, "<get-second>(...)");
                    if (((Boolean) obj).booleanValue()) {
                        result = true;
                    }
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            // Kind 8 expects a Triple of two Strings and a SelectedAddress: DeliveryMethod.Manual
            // returns the first string, and any other method returns the second.
            case 8:
                Intrinsics.checkNotNullParameter(it, "p0");
                Triple tripleResult = (Triple) it;
                if (((SelectedAddress) tripleResult.getThird()).getShippingAddressTypes() == DeliveryMethod.Manual) {
                    obj = (String) tripleResult.getFirst();
                } else {
                    obj = (String) tripleResult.getSecond();
                }
                return obj;
            // The default handles every kind other than 6, 7 and 8, turning a Triple (a, b, c)
            // into the Pair (a, b).
            default:
                Intrinsics.checkNotNullParameter(it, "p0");
                return new Pair(((Triple) it).getFirst(), ((Triple) it).getSecond());
        }
    }

    @Override // io.reactivex.functions.BiPredicate
    public final boolean test(Object value1, Object value2) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(value1, "p0");
                Intrinsics.checkNotNullParameter(value2, "p1");
                // Comparing the toString results makes a StringBuilder holding "ab" equal to the
                // String "ab", which String.equals on the raw objects would not.
                return Intrinsics.areEqual(((CharSequence) value1).toString(), ((CharSequence) value2).toString());
            case 2:
                Intrinsics.checkNotNullParameter(value1, "p0");
                Intrinsics.checkNotNullParameter(value2, "p1");
                return Intrinsics.areEqual(((CharSequence) value1).toString(), ((CharSequence) value2).toString());
            default:
                Intrinsics.checkNotNullParameter(value1, "p0");
                Intrinsics.checkNotNullParameter(value2, "p1");
                return Intrinsics.areEqual(((CharSequence) value1).toString(), ((CharSequence) value2).toString());
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object it) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "p0");
                // A null element fails the check above; a non-Boolean element throws
                // ClassCastException.
                return ((Boolean) it).booleanValue();
            case 3:
                Intrinsics.checkNotNullParameter(it, "p0");
                return ((Boolean) it).booleanValue();
            case 4:
                Intrinsics.checkNotNullParameter(it, "p0");
                return ((Boolean) it).booleanValue();
            default:
                Intrinsics.checkNotNullParameter(it, "p0");
                return ((Boolean) it).booleanValue();
        }
    }
}
