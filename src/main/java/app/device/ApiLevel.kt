package app.device

import android.os.Build

/**
 * Reads the level on every access rather than caching it.
 */
object ApiLevel {
    val apiLevel: Int
        get() = Build.VERSION.SDK_INT
}
