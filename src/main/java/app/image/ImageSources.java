/*
 * Casts the argument to ImageDecoder.Source and discards it; any other type throws
 * ClassCastException.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class ImageSources {
    public static void asImageSource(Object source) {
        ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
    }
}
