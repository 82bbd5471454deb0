package checkout2;

import app.analytics2.TrackingEvent;
import app.checkout2.DeliveryMethod;
import com.lanvovan.tyre24.network.models.generic.DataListValue;
import com.lanvovan.tyre24.network.models.tyres.Distributor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// One instance per lambda; kind selects the mapping (apply) or the predicate (test).
public final class MapperAdapter implements Predicate, Function {
    public final int kind;

    public MapperAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds with no case here reach the default branch, which casts obj to CharSequence. A
     * non-text argument there throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 6:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return Integer.valueOf(((CharSequence) obj).length());
            // This is true unless the length is exactly 15 or 3. For example, "12345" gives true
            // and "ABC" gives false.
            case 8: {
                Intrinsics.checkNotNullParameter(obj, "p0");
                String text = (String) obj;
                return (text.length() == 15 || text.length() == 3) ? false : true;
            }
            case 11:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return Boolean.valueOf(((String) obj).length() == 3);
            case 17:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return Integer.valueOf(((CharSequence) obj).length());
            // This is true only when some entry is both supported and named
            // "marketplace_distributor". An empty list gives false.
            case 18: {
                Intrinsics.checkNotNullParameter(obj, "p0");
                ArrayList<DataListValue> arrayList = ((Distributor) obj).dataList;
                Intrinsics.checkNotNullExpressionValue(arrayList, "dataList");
                if (!arrayList.isEmpty()) {
                    Iterator<DataListValue> it = arrayList.iterator();
                    while (it.hasNext()) {
                        DataListValue dataListValue = it.next();
                        if (dataListValue.supported && Intrinsics.areEqual(dataListValue.name, "marketplace_distributor")) {
                            return true;
                        }
                    }
                }
                return false;
            }
            // The pair's first is an index into the list second. For [a, b, c] and 2 this returns
            // (c, 2). An index outside the list throws.
            case 19: {
                Intrinsics.checkNotNullParameter(obj, "p0");
                Pair pair = (Pair) obj;
                List list = (List) pair.getSecond();
                Object first = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "<get-first>(...)");
                Object element = list.get(((Number) first).intValue());
                return new Pair<>(element, first);
            }
            // This does the same lookup as kind 19 but returns only the element. The cast fails
            // unless the element is an Integer.
            case 20: {
                Intrinsics.checkNotNullParameter(obj, "p0");
                Pair pair2 = (Pair) obj;
                List list2 = (List) pair2.getSecond();
                Object first2 = pair2.getFirst();
                Intrinsics.checkNotNullExpressionValue(first2, "<get-first>(...)");
                return (Integer) list2.get(((Number) first2).intValue());
            }
            case 21:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return new TrackingEvent(((Integer) obj).intValue(), 16);
            // Only the first entry named "neutral_shipping_enabled" counts, and its supported flag
            // is the result. When no such entry exists, the result is false.
            case 24: {
                Intrinsics.checkNotNullParameter(obj, "p0");
                Iterable iterable = ((Distributor) obj).dataList;
                Intrinsics.checkNotNullExpressionValue(iterable, "dataList");
                Iterator it2 = iterable.iterator();
                Object match = null;
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (Intrinsics.areEqual(((DataListValue) next).name, "neutral_shipping_enabled")) {
                        match = next;
                        break;
                    }
                }
                DataListValue dataListValue = (DataListValue) match;
                if (dataListValue != null) {
                    return Boolean.valueOf(dataListValue.supported);
                }
                return false;
            }
            // Kinds 26 to 28 and the default branch share one mapping.
            case 26:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return StringsKt.trim((CharSequence) obj);
            case 27:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return StringsKt.trim((CharSequence) obj);
            case 28:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return StringsKt.trim((CharSequence) obj);
            default:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return StringsKt.trim((CharSequence) obj);
        }
    }

    /**
     * Kinds 6, 8, 11, 17 to 21 and 24 and above have no case here. They reach the default branch,
     * which casts obj to a pair.
     */
    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 1:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((CharSequence) obj).length() == 3;
            case 2:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 3:
                Intrinsics.checkNotNullParameter(obj, "p0");
                // This is true for 0 to 3 characters, so an empty string also passes.
                return ((CharSequence) obj).length() <= 3;
            case 4:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((CharSequence) obj).length() == 3;
            case 5:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 7:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 9:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 10:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 12:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 13:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((String) obj).length() == 15;
            case 14:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 15:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 16:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) obj;
            case 22: {
                Intrinsics.checkNotNullParameter(obj, "p0");
                Object second = ((Pair) obj).getSecond();
                Intrinsics.checkNotNullExpressionValue(second, "<get-second>(...)");
                return (Boolean) second;
            }
            // This is the negation of kind 22. It reads the pair's second value without the
            // separate check on it.
            case 23:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return !((Boolean) ((Pair) obj).getSecond()).booleanValue();
            default: {
                Intrinsics.checkNotNullParameter(obj, "p0");
                Pair pair = (Pair) obj;
                DeliveryMethod manual = DeliveryMethod.Manual;
                // The comparison is by identity. This holds for enum constants, so only
                // DeliveryMethod.Manual matches.
                return pair.getSecond() == manual;
            }
        }
    }
}
