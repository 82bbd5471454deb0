/*
 * Exposes the device API level, re-read from DeviceInfo on each access.
 */
package app.device

import app.compat.DeviceInfo

object ApiLevel {
    val apiLevel: Int
        get() = DeviceInfo.apiLevel()
}
