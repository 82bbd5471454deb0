/*
 * Gives many small conversions and tests one class, chosen by the kind number fixed at
 * construction. apply converts a value: text lengths, length checks, lookups in a Distributor's
 * dataList, indexing into a list held by an s7.c_2, a TrackingEvent, or the result of L7.j.T. b
 * tests a value: unboxed Booleans, length bounds, or fields of an s7.c_2. Each kind is meant for
 * one of the two methods. Any kind not listed in a method falls to that method's default branch.
 */
package checkout2;

import app.analytics2.TrackingEvent;
import app.checkout2.DeliveryMethod;
import com.lanvovan.tyre24.network.models.generic.DataListValue;
import com.lanvovan.tyre24.network.models.tyres.Distributor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// One instance per lambda; kind selects the mapping (apply) or the predicate (b).
public final class MapperAdapter implements c7.i_2, c7.h_2 {
    public final int kind;

    public MapperAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 6:
                F7.j.f("p0", obj);
                return Integer.valueOf(((CharSequence) obj).length());
            case 8: {
                F7.j.f("p0", obj);
                String text = (String) obj;
                // Returns false for lengths 15 and 3 and true otherwise. Example: "abc" gives
                // false and "abcd" gives true.
                return (text.length() == 15 || text.length() == 3) ? false : true;
            }
            case 11:
                F7.j.f("p0", obj);
                return Boolean.valueOf(((String) obj).length() == 3);
            case 17:
                F7.j.f("p0", obj);
                return Integer.valueOf(((CharSequence) obj).length());
            case 18: {
                F7.j.f("p0", obj);
                ArrayList<DataListValue> arrayList = ((Distributor) obj).dataList;
                F7.j.e("dataList", arrayList);
                // True as soon as one entry is supported and its name, under F7.j.a, matches
                // "marketplace_distributor". An empty list, or no such entry, yields false.
                if (!arrayList.isEmpty()) {
                    Iterator<DataListValue> it = arrayList.iterator();
                    while (it.hasNext()) {
                        DataListValue dataListValue = it.next();
                        if (dataListValue.supported && F7.j.a(dataListValue.name, "marketplace_distributor")) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 19: {
                F7.j.f("p0", obj);
                // Reads a List from p and an index from o. An index outside the list makes
                // List.get throw IndexOutOfBoundsException. Example: p = [x, y, z] and o = 1 give
                // a new s7.c_2 built from y and 1.
                s7.c_2 pair = (s7.c_2) obj;
                List list = (List) pair.p;
                Object first = pair.o;
                F7.j.e("<get-first>(...)", first);
                Object element = list.get(((Number) first).intValue());
                return new s7.c_2<>(element, first);
            }
            case 20: {
                F7.j.f("p0", obj);
                s7.c_2 pair2 = (s7.c_2) obj;
                List list2 = (List) pair2.p;
                Object first2 = pair2.o;
                F7.j.e("<get-first>(...)", first2);
                // Same lookup as kind 19, but returns the element alone, cast to Integer.
                return (Integer) list2.get(((Number) first2).intValue());
            }
            case 21:
                F7.j.f("p0", obj);
                return new TrackingEvent(((Integer) obj).intValue(), 16);
            case 24: {
                F7.j.f("p0", obj);
                Iterable iterable = ((Distributor) obj).dataList;
                F7.j.e("dataList", iterable);
                Iterator it2 = iterable.iterator();
                // Only the first entry named "neutral_shipping_enabled" is used; later duplicates
                // are ignored. Its supported flag is returned, and when no entry has that name the
                // result is false.
                Object match = null;
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (F7.j.a(((DataListValue) next).name, "neutral_shipping_enabled")) {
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
            case 26:
                F7.j.f("p0", obj);
                return L7.j.T((CharSequence) obj);
            case 27:
                F7.j.f("p0", obj);
                return L7.j.T((CharSequence) obj);
            case 28:
                F7.j.f("p0", obj);
                return L7.j.T((CharSequence) obj);
            // Also taken by kind 25 and by any kind that only b handles, so such a kind passed to
            // apply casts its input to CharSequence.
            default:
                F7.j.f("p0", obj);
                return L7.j.T((CharSequence) obj);
        }
    }

    @Override
    public boolean b(Object obj) {
        switch (this.kind) {
            case 0:
                F7.j.f("p0", obj);
                // Kinds 0, 2, 5, 7, 9, 10, 12, 14, 15 and 16 all return the incoming Boolean
                // unboxed.
                return (Boolean) obj;
            case 1:
                F7.j.f("p0", obj);
                return ((CharSequence) obj).length() == 3;
            case 2:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 3:
                F7.j.f("p0", obj);
                // Passes lengths 0 through 3, unlike kinds 1 and 4, which pass only exactly 3.
                return ((CharSequence) obj).length() <= 3;
            case 4:
                F7.j.f("p0", obj);
                return ((CharSequence) obj).length() == 3;
            case 5:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 7:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 9:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 10:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 12:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 13:
                F7.j.f("p0", obj);
                // This kind casts to String rather than CharSequence and passes only length 15.
                return ((String) obj).length() == 15;
            case 14:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 15:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 16:
                F7.j.f("p0", obj);
                return (Boolean) obj;
            case 22: {
                F7.j.f("p0", obj);
                Object second = ((s7.c_2) obj).p;
                F7.j.e("<get-second>(...)", second);
                return (Boolean) second;
            }
            case 23:
                F7.j.f("p0", obj);
                // Kind 23 is the inverse of kind 22: it passes when p is false.
                return !((Boolean) ((s7.c_2) obj).p).booleanValue();
            default: {
                F7.j.f("p0", obj);
                s7.c_2 pair = (s7.c_2) obj;
                DeliveryMethod manual = DeliveryMethod.Manual;
                // A reference comparison: it passes only when p is the DeliveryMethod.Manual
                // constant itself. Any kind not listed in b lands here and casts its input to
                // s7.c_2.
                return pair.p == manual;
            }
        }
    }
}
