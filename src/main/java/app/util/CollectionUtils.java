/*
 * Copies a Sequence's elements into a List in iteration order. No elements returns the shared
 * EmptyList, one element returns a SingletonList, and two or more return a new ArrayList.
 */
package app.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.EmptyList;
import collections.SingletonList;

public final class CollectionUtils extends BaseUtils {
    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (it.hasNext()) {
            Object first = it.next();
            // Peeking at one further element picks the list type without counting the elements
            // first.
            if (!it.hasNext()) {
                return SingletonList.of(first);
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(first);
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
            return arrayList;
        }
        return EmptyList.INSTANCE;
    }
}
