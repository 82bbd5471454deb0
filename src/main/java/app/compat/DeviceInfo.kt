package app.compat

import android.os.Build

/** What ApiLevel reads of the device. */
object DeviceInfo {
    /** The device's API level. */
    fun apiLevel(): Int = Build.VERSION.SDK_INT
}
