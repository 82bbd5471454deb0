/*
 * ArrayPool for byte or int arrays: kind 0 means byte arrays and any other value means int arrays,
 * and each method switches on that to give the element size, pool name, a new array or a length.
 */
package app.pool2;

public final class PrimitiveArrayPool implements ArrayPool {
    public final int kind;

    public PrimitiveArrayPool(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int getElementSize() {
        switch (this.kind) {
            case 0:
                // One byte per element versus four for ints, so a 10-element int array counts as
                // 40.
                return 1;

            default:
                return 4;
        }
    }

    @Override
    public final String getPoolName() {
        switch (this.kind) {
            case 0:
                return "ByteArrayPool";

            default:
                return "IntegerArrayPool";
        }
    }

    @Override
    public final Object newArray(final int length) {
        switch (this.kind) {
            case 0:
                return new byte[length];

            default:
                return new int[length];
        }
    }

    @Override
    public final int sizeOf(Object data) {
        switch (this.kind) {
            case 0:
                return ((byte[]) data).length;

            default:
                // data must match the kind; passing a byte[] to an int pool throws
                // ClassCastException.
                return ((int[]) data).length;
        }
    }
}
