package app.io;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

/**
 * Wraps either a byte array or a file behind the resource interface; neither may be null.
 */
public final class BinaryResource implements Resource<Object> {
    // 0 wraps a byte array, 1 wraps a file.
    public final int kind;
    public final Object value;

    public BinaryResource(File file) {
        this.kind = 1;
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.value = file;
    }

    private final void onRecycle() {
    }

    private final void onRelease() {
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        switch (this.kind) {
            case 0:
                return ((byte[]) this.value).length;
            default:
                // A file always reports size 1, whatever its length on disk.
                return 1;
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return byte[].class;
            default:
                // Returns the runtime class of the held File.
                return this.value.getClass();
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final void recycle() {
        // Nothing is released for either kind.
        int i = this.kind;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (byte[]) this.value;
            default:
                return this.value;
        }
    }

    public BinaryResource(byte[] bArr) {
        this.kind = 0;
        Preconditions.checkNotNull(bArr, "Argument must not be null");
        this.value = bArr;
    }
}
