/*
 * Builds a string of the form name{key=value, value, ...} from a singly linked list of nodes. The
 * list starts after an empty head node, and tail marks where new nodes are appended.
 */
package app.functional;

import java.util.Arrays;

public final class ToStringHelper {
    public final String name;
    public final Node head = new Node();
    public Node tail = head;

    public static class Node {
        public Node next;
        public String key;
        public Object value;
    }

    public static final class ValueHolder extends Node {
    }

    public ToStringHelper(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        char c = '}';
        String str = ", ";
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.name).append('{');
        String str2 = "";
        // The separator is empty for the first node and ", " for every later one. For example,
        // name X with the nodes a=1 and an unkeyed 2 gives X{a=1, 2}.
        for (Node node = this.head.next; node != null; node = node.next) {
            Object obj = node.value;
            boolean z = node instanceof ValueHolder;
            sb.append(str2);
            str2 = str;
            String str3 = node.key;
            if (str3 != null) {
                sb.append(str3).append('=');
            }
            if (obj == null || !obj.getClass().isArray()) {
                sb.append(obj);
            } else {
                // Arrays are printed by content: wrapping int[]{1, 2} gives "[[1, 2]]", and
                // dropping the outer brackets leaves "[1, 2]". Nested arrays are expanded as well.
                String deepToString = Arrays.deepToString(new Object[]{obj});
                sb.append(deepToString, 1, deepToString.length() - 1);
            }
        }
        sb.append(c);
        return sb.toString();
    }
}
