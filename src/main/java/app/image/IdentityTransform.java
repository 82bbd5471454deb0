package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * No-op transform shared through INSTANCE.
 */
public final class IdentityTransform<T> implements Transformation<T> {
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();

    // Returns the resource unchanged.
    @Override
    public final Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing to the digest, so every instance gives the same cache key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
