package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanvovan.tyre24.network.models.generic.Addresses
import converters.StringConverter

/**
 * Wraps the app's default preferences file plus a separate analytics file; every getter reads the
 * stored value on each call, so nothing is cached here.
 */
class SessionPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    val analyticsPrefs: SharedPreferences =
        context.getSharedPreferences("ANALYTICS_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Returns null when no addresses are stored, as long as the converter maps a null string to
     * null.
     */
    fun getAddresses(): Addresses? =
        StringConverter().fromString(prefs.getString("addresses", null)) as Addresses?

    // Integers
    fun getConsultingModeNumber(): Int =
        prefs.getInt("consultingModeNumber", 0)

    fun getCooperationId(): Int =
        prefs.getInt("cooperationId", 0)

    fun getStatus(): Int =
        prefs.getInt("status", 0)

    fun setStatus(status: Int) {
        // The edit block applies the change asynchronously; a read right after it still sees the
        // new value in memory.
        prefs.edit {
            putInt("status", status)
        }
    }

    // Strings
    fun getCompanyLogoUrl(): String? =
        prefs.getString("companyLogoUrl", "")

    fun getCooperationName(): String? =
        prefs.getString("cooperationName", "")

    /**
     * The fallback to "de" covers both a missing key and a stored null, so callers always get a
     * non-null value.
     */
    fun getLanguage(): String =
        prefs.getString("language", "de") ?: "de"

    fun getPlatform(): String =
        prefs.getString("platform", "de") ?: "de"

    fun getUserId(): String? =
        prefs.getString("userId", "")

    /**
     * Storing null removes the key, so getUserId then returns the empty-string default.
     */
    fun setUserId(uid: String?) {
        prefs.edit {
            putString("userId", uid)
        }
    }

    // Booleans
    fun isCooperationDistributorFilterActive(): Boolean =
        prefs.getBoolean("cooperationDistributorFilterActive", false)

    fun isCooperationDistributorFilterRemovable(): Boolean =
        prefs.getBoolean("cooperationDistributorFilterRemovable", false)

    fun isCooperationHideBranding(): Boolean =
        prefs.getBoolean("cooperationHideBranding", false)

    fun isDeviceActive() : Boolean =
        prefs.getBoolean("deviceIsActive", false)

    fun isCooperationPartnerFlagActive() : Boolean =
        prefs.getBoolean("cooperationPartnerFlagActive", false)

    fun isPremiumAccessOrdered(): Boolean =
        prefs.getBoolean("premiumAccessOrdered", false)

    /**
     * Any positive number counts as active; zero, the default, and negative values do not.
     */
    fun isConsultingModeActive(): Boolean =
        getConsultingModeNumber() > 0

    /**
     * Each check calls getStatus() again and so rereads preferences; a concurrent setStatus can
     * make one expression see two different values.
     */
    fun isStatusIn5_14_15_22_23(): Boolean =
        getStatus() == 5 || getStatus() == 22 || getStatus() == 14 || getStatus() == 15 || getStatus() == 23

    fun isStatusIn5_14_22_23(): Boolean =
        getStatus() == 5 || getStatus() == 22 || getStatus() == 14 || getStatus() == 23

    fun isStatusIn22_23(): Boolean =
        getStatus() == 22 || getStatus() == 23

    fun isStatusIn5_8_14_15_22_23(): Boolean =
        getStatus() == 5 || getStatus() == 22 || getStatus() == 8 || getStatus() == 14 || getStatus() == 15 || getStatus() == 23

    fun isStatusIn14_15_23(): Boolean =
        getStatus() == 14 || getStatus() == 15 || getStatus() == 23

    fun setCooperationDistributorFilterActive(active: Boolean) {
        prefs.edit {
            putBoolean("cooperationDistributorFilterActive", active)
        }
    }


    fun setDeviceActive(active: Boolean) {
        prefs.edit {
            putBoolean("deviceIsActive", active)
        }
    }

    fun setDeviceName(name: String?) {
        prefs.edit {
            putString("deviceName", name)
        }
    }

    fun setFullAccessOrdered(ordered: Boolean) {
        prefs.edit {
            putBoolean("fullAccessOrdered", ordered)
        }
    }

    fun setPremiumAccessOrdered(ordered: Boolean) {
        prefs.edit {
            putBoolean("premiumAccessOrdered", ordered)
        }
    }

    fun setInMaintenanceMode(value: Boolean) {
        prefs.edit {
            putBoolean("isInMaintenanceMode", value)
        }
    }

}
