/*
 * A stateless Key that adds nothing to a digest; the shared INSTANCE stands in wherever a key is
 * needed but no signature data applies.
 */
package app.key;

import cache.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
