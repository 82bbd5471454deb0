/*
 * Wraps either a byte array or a File as a ByteResource. Each constructor fixes kind (0 for bytes,
 * 1 for a file), and getSize, getResourceClass and get all switch on kind to decide how to read
 * the shared value field. recycle does nothing for either kind.
 */
package app.io;

import checks.Preconditions;

import java.io.File;

import resource.ByteResource;

public final class BinaryResource implements ByteResource {
    // 0 wraps a byte array, 1 wraps a file.
    public final int kind;
    public final Object value;

    public BinaryResource(File file) {
        this.kind = 1;
        // The argument is checked before value is assigned, so kind is already set when the check
        // runs.
        Preconditions.checkNotNull("Argument must not be null", file);
        this.value = file;
    }

    private final void onRecycle() {
    }

    private final void onRelease() {
    }

    @Override // resource.ByteResource
    public final int getSize() {
        // Only the byte kind reports a real size: a 10-byte array gives 10, while a file gives 1
        // whatever its length on disk.
        switch (this.kind) {
            case 0:
                return ((byte[]) this.value).length;
            default:
                return 1;
        }
    }

    @Override // resource.ByteResource
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return byte[].class;
            default:
                // For the file kind this is the runtime class of the stored object, so a File
                // subclass is reported as that subclass.
                return this.value.getClass();
        }
    }

    @Override // resource.ByteResource
    public final void recycle() {
        int i = this.kind;
    }

    @Override // resource.ByteResource
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (byte[]) this.value;
            default:
                return this.value;
        }
    }

    /**
     * The byte array is stored as passed, so later writes to it show through get and getSize.
     */
    public BinaryResource(byte[] bArr) {
        this.kind = 0;
        Preconditions.checkNotNull("Argument must not be null", bArr);
        this.value = bArr;
    }
}
