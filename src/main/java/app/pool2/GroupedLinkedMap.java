package app.pool2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Groups multiple values by a single key and keeps the key groups in access order.
 */
public final class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * head is the sentinel of a circular doubly linked list. head.next is the most recently
     * accessed group and head.prev the least recently accessed.
     */
    public final HashMap keyToEntry = new HashMap();
    public final LinkedEntry<K, V> head = new LinkedEntry<>();

    /**
     * Moves the key group to the front and removes and returns the most recently added value for the given key, or
     * null if there are no values for the given key.
     */
    public final V get(K key) {
        LinkedEntry linkedEntry = (LinkedEntry) this.keyToEntry.get(key);
        if (linkedEntry == null) {
            // A get on an unknown key still creates an empty group, which removeLast drops later.
            linkedEntry = new LinkedEntry(key);
            this.keyToEntry.put(key, linkedEntry);
        } else {
            // The map keeps the first equal key instance, so the caller's duplicate is passed to
            // offer().
            key.offer();
        }
        // A new entry points to itself, so this unlink leaves the list unchanged before the entry
        // moves behind head.
        LinkedEntry prev = linkedEntry.prev;
        prev.next = linkedEntry.next;
        linkedEntry.next.prev = prev;
        LinkedEntry<K, V> linkedEntry2 = this.head;
        linkedEntry.prev = linkedEntry2;
        linkedEntry.next = linkedEntry2.next;
        linkedEntry.next.prev = linkedEntry;
        linkedEntry.prev.next = linkedEntry;
        ArrayList arrayList = linkedEntry.values;
        int size = arrayList != null ? arrayList.size() : 0;
        if (size > 0) {
            ArrayList arrayList2 = linkedEntry.values;
            // Values come back last in, first out.
            return (V) arrayList2.remove(size - 1);
        }
        return null;
    }

    /**
     * Adds the value to the queue of values for the given key.
     */
    public final void put(K key, V value) {
        LinkedEntry linkedEntry = (LinkedEntry) this.keyToEntry.get(key);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry(key);
            linkedEntry.next = linkedEntry;
            linkedEntry.prev = linkedEntry;
            LinkedEntry<K, V> linkedEntry2 = this.head;
            // New groups go in just before head, at the least recently used end, and are removed
            // first until a get moves them.
            linkedEntry.prev = linkedEntry2.prev;
            linkedEntry.next = linkedEntry2;
            linkedEntry2.prev = linkedEntry;
            linkedEntry.prev.next = linkedEntry;
            this.keyToEntry.put(key, linkedEntry);
        } else {
            // Existing groups keep their position on put, and the duplicate key goes to offer() as
            // in get.
            key.offer();
        }
        if (linkedEntry.values == null) {
            linkedEntry.values = new ArrayList();
        }
        linkedEntry.values.add(value);
    }

    /**
     * Removes and returns the most recently added value of the least recently accessed key that has values, dropping
     * empty key groups on the way. If there are no values for any key, returns null.
     */
    public final V removeLast() {
        LinkedEntry<K, V> linkedEntry = this.head;
        for (LinkedEntry linkedEntry2 = linkedEntry.prev; !linkedEntry2.equals(linkedEntry); linkedEntry2 = linkedEntry2.prev) {
            ArrayList arrayList = linkedEntry2.values;
            V v = null;
            int size = arrayList != null ? arrayList.size() : 0;
            if (size > 0) {
                v = (V) linkedEntry2.values.remove(size - 1);
            }
            if (v != null) {
                return v;
            }
            // An empty group is unlinked and removed from the map. It keeps its own prev, so the
            // loop can still step to the next older group.
            LinkedEntry linkedEntry3 = linkedEntry2.prev;
            linkedEntry3.next = linkedEntry2.next;
            linkedEntry2.next.prev = linkedEntry3;
            HashMap hashMap = this.keyToEntry;
            Object obj = linkedEntry2.key;
            hashMap.remove(obj);
            ((Poolable) obj).offer();
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry<K, V> linkedEntry = this.head;
        LinkedEntry linkedEntry2 = linkedEntry.next;
        boolean z = false;
        while (!linkedEntry2.equals(linkedEntry)) {
            z = true;
            sb2.append('{');
            sb2.append(linkedEntry2.key);
            sb2.append(':');
            ArrayList arrayList = linkedEntry2.values;
            sb2.append(arrayList != null ? arrayList.size() : 0);
            sb2.append("}, ");
            linkedEntry2 = linkedEntry2.next;
        }
        if (z) {
            // Drops the trailing ", " so two groups print as GroupedLinkedMap( {a:2}, {b:0} ).
            sb2.delete(sb2.length() - 2, sb2.length());
        }
        sb2.append(" )");
        return sb2.toString();
    }

    public static final class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;
        public ArrayList values;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key) {
            this.prev = this;
            this.next = this;
            this.key = key;
        }
    }
}
