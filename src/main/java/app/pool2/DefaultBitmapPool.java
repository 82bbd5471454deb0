/*
 * Bitmap pool that keeps nothing: get and getDirty both allocate a fresh bitmap, put recycles at
 * once, and the memory methods have nothing to free.
 */
package app.pool2;

import android.graphics.Bitmap;

public class DefaultBitmapPool implements BitmapPool {
    @Override
    public final void clearMemory() {
    }

    @Override
    public final Bitmap get(final int width, final int height, final Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Bitmap getDirty(final int width, final int height, final Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(final Bitmap bitmap) {
        // After put, the caller must not touch the bitmap again, because recycle frees its pixels.
        bitmap.recycle();
    }

    @Override
    public final void trimMemory(final int level) {
    }
}
