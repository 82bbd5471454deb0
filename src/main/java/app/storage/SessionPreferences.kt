package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanvovan.tyre24.network.models.generic.Addresses
import com.google.gson.Gson

/**
 * Wraps the app's default preferences file plus a separate analytics file; every getter reads the
 * stored value on each call, so nothing is cached here.
 */
class SessionPreferences(context: Context) {

    @JvmField
    val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    @JvmField
    val analyticsPrefs: SharedPreferences =
        context.getSharedPreferences("ANALYTICS_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Returns null when no addresses are stored.
     */
    fun getAddresses(): Addresses? =
        Gson().fromJson(prefs.getString("addresses", null), Addresses::class.java)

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

    /** The currency the user's platform sells in. */
    fun getCurrency(): String =
        if (getPlatform() == "pl") "PLN" else "EUR"

    /**
     * Where the server is; every API client reads it when it is built. A run or test points it at
     * the local server before the first screen.
     */
    var baseUrl: String
        get() = prefs.getString("base_url", DEFAULT_BASE_URL) ?: DEFAULT_BASE_URL
        set(value) = prefs.edit(commit = true) { putString("base_url", value) }

    fun getDeviceId(): String? =
        prefs.getString("deviceId", null)

    fun setDeviceId(deviceId: String?) {
        prefs.edit {
            putString("deviceId", deviceId)
        }
    }

    /** The quantity a tyre is offered in until the user picks another. */
    fun getDefaultQuantity(): Int =
        prefs.getInt("defaultQuantity", 4)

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

    /** A user id is stored at login and dropped with the preferences at logout. */
    fun isLoggedIn(): Boolean =
        !getUserId().isNullOrEmpty()

    /** The user's settings were loaded from the server at least once. */
    fun isInitialised(): Boolean =
        prefs.contains("lastLoginTimeStamp")

    fun isCooperationMember(): Boolean =
        getCooperationId() > 0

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

    // Access, from the account status the server sends: 8 extended access; 5 full access; 14 and
    // 15 premium access ordered; 22 and 23 premium access (23 with a further order running).

    /** Any paid access: extended, full or premium. */
    fun hasAnyPaidAccess(): Boolean = isStatusIn5_8_14_15_22_23()

    fun hasFullAccess(): Boolean = isStatusIn5_14_15_22_23()

    fun hasPremiumAccess(): Boolean = isStatusIn22_23()

    /** Premium access is ordered (and not yet, or not only, granted). */
    fun hasAdvancedAccess(): Boolean = isStatusIn14_15_23()

    /** Full access was granted, so a purchase or application for it is confirmed. */
    fun isPurchaseVerified(): Boolean = hasFullAccess()

    fun isFullAccessActivated(): Boolean = hasFullAccess()

    /** Premium access can still be ordered: a paying user without it. */
    fun isPremiumAccessAvailable(): Boolean = hasAnyPaidAccess() && !hasPremiumAccess()

    /** A paying account; other accounts are billed weekly. */
    fun isActiveUser(): Boolean = hasAnyPaidAccess()

    /** Coupons are for full and premium accounts without a premium order running. */
    fun canUseCoupon(): Boolean = isStatusIn5_14_22_23()

    /** The account's payment type, which is its status (22: paid in advance). */
    fun getPaymentId(): Int = getStatus()

    /** The shipping method is chosen for the user; no settings source sets it yet, so it is off. */
    fun isAutoShipping(): Boolean =
        prefs.getBoolean("autoShipping", false)

    /**
     * Orders may go to distributors whose payment methods do not match; no settings source sets
     * it yet, so the check applies.
     */
    fun skipsPaymentCheck(): Boolean =
        prefs.getBoolean("skipPaymentCheck", false)

    /** The cooperation's branding is hidden, so the offers are shown as the seller's own. */
    fun isSellerMode(): Boolean = isCooperationHideBranding()

    /** The country the user's platform serves (platforms are named by their country code). */
    fun getCountryCode(): String = getPlatform()

    /** The id analytics tracks the user under. */
    fun getTrackingId(): String? = getUserId()

    fun getSessionId(): String? = getUserId()

    /**
     * Brings the values up to date before a screen reads them. The getters read the preferences
     * file on every call, so they are always current and there is nothing more to do.
     */
    fun reload() {
    }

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

    companion object {
        const val DEFAULT_BASE_URL = "https://api-rimline.example/"
    }
}
