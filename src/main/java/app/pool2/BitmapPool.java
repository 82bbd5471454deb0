/*
 * Contract for getting bitmaps by size and config, returning them for reuse, and releasing held
 * memory when cleared or trimmed to a level.
 */
package app.pool2;

import android.graphics.Bitmap;

/**
 * Interface for reusing/recycling {@link android.graphics.Bitmap}s.
 */
public interface BitmapPool {
    void clearMemory();

    Bitmap get(final int width, final int height, final Bitmap.Config config);

    Bitmap getDirty(final int width, final int height, final Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(final int level);
}
