/*
 * Two attribute id arrays; the partial one leaves out the middle id of the full one.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] STATE_ATTRS_FULL = {16842755, 16842960, 16842961};
    public static final int[] STATE_ATTRS_PARTIAL = {16842755, 16842961};
}
