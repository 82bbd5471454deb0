/*
 * Leaves resources unchanged: b returns its input whatever the requested size, and a writes
 * nothing to the digest, so one shared INSTANCE serves any T.
 */
package app.image;

import R2.k_2;

import T2.s_2;

import com.bumptech.glide.e_2;

import java.security.MessageDigest;

public final class IdentityTransform<T> implements k_2<T> {
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();

    // Returns the resource unchanged.
    @Override
    public final s_2 b(e_2 context, s_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
    }
}
