package app.compat2;

import android.os.Build;

/**
 * Computed once at class load from the running API level.
 */
public final class PendingIntentFlags {
    // PendingIntent.FLAG_IMMUTABLE on API 23 and later, no flag before.
    public static final int immutableFlag;

    static {
        int i;
        if (Build.VERSION.SDK_INT >= 23) {
            // 67108864 is 0x04000000, the FLAG_IMMUTABLE bit.
            i = 67108864;
        } else {
            i = 0;
        }
        immutableFlag = i;
    }
}
