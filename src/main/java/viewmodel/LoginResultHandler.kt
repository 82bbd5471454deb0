/*
 * Runs one of three jobs, chosen by kind. A login response is written into the view model's
 * preferences: profile, cooperation settings, platform, language and addresses. An AccountInfo is
 * then built from those stored values, startup is marked done and the info is pushed on. A
 * tracking event is forwarded to a tracker. Otherwise a deferred's outcome is mapped onto a future
 * completer. Target and argument are cast according to kind, so a mismatched pair throws
 * ClassCastException.
 */
package viewmodel

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.edit
import app.analytics.Tracker
import app.core.AccountInfo
import app.core.SettingsUpdater
import app.analytics2.TrackingEvent
import com.lanvovan.tyre24.network.models.generic.Address
import com.lanvovan.tyre24.network.models.generic.UserDataResponse
import com.google.gson.Gson
import config.AppConstants
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.Calendar
import java.util.concurrent.CancellationException

/**
 * Shared callback: [kind] 0 stores a login response, 1 forwards an event to a tracker,
 * any other value completes a future with the outcome of a finished deferred.
 */
class LoginResultHandler(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : (Any?) -> Unit {
    /**
     * The opt-in covers Deferred.getCompleted, an experimental coroutines API used in the last
     * branch.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                // A null response fails here with a NullPointerException before any preference is
                // written.
                val response = (v as UserDataResponse?)!!
                val viewModel = target as TyresViewModel
                val loginInfo = response.loginInfo
                // The pair holds the terms-of-service value first and the privacy-policy value
                // second.
                viewModel._legalTerms.value = Pair(
                        first = response.legal.termsOfService,
                        second = response.legal.privacyPolicy
                )
                val settingsManager = viewModel.settingsManager
                settingsManager.setStatus(loginInfo.status)
                val sharedPreferences = settingsManager.prefs
                // Null logo and user names are stored as empty strings. Each edit call applies its
                // own separate change.
                sharedPreferences.edit { putString("companyLogoUrl", loginInfo.userLogo ?: "") }
                sharedPreferences.edit { putString("userName1", loginInfo.userName1 ?: "") }
                sharedPreferences.edit { putString("userName2", loginInfo.userName2 ?: "") }
                val userTimestamp = loginInfo.userTimestamp.toInt()
                sharedPreferences.edit { putInt("userTimestamp", userTimestamp) }
                // Cooperation keys are written only when a cooperation is present; without one,
                // previously stored cooperation values stay untouched.
                loginInfo.cooperation?.let { cooperation ->
                    sharedPreferences.edit { putInt("cooperationId", cooperation.id) }
                    sharedPreferences.edit { putString("cooperationName", cooperation.name) }
                    sharedPreferences.edit { putBoolean("cooperationPartnerFlagRemovable", cooperation.partnerFlagRemovable) }
                    sharedPreferences.edit { putBoolean("cooperationPartnerFlagActive", cooperation.partnerFlagActive) }
                    sharedPreferences.edit { putBoolean("cooperationDistributorFilterRemovable", cooperation.distributorFilterRemovable) }
                    // The distributor-filter active flag is stored through the settings manager
                    // rather than by a direct preference write.
                    settingsManager.setCooperationDistributorFilterActive(cooperation.distributorFilterActive)
                    sharedPreferences.edit { putBoolean("cooperationReferenceNumberRequired", cooperation.referenceNumberRequired) }
                    sharedPreferences.edit { putString("cooperationReferenceNumberFormat", cooperation.referenceNumberFormat) }
                    sharedPreferences.edit { putBoolean("cooperationHideBranding", cooperation.hideBranding) }
                }
                val invoiceAddress: Address? = response.addresses.invoice
                // Without an invoice address the country falls back to "de"; with one, its country
                // code is used even when that code is null.
                val ndkResult: String? = if (invoiceAddress != null) invoiceAddress.countryCode else "de"
                val settingsUpdater = argument as SettingsUpdater
                // The result carries the platform at index 0 and the language at index 1, as the
                // next two writes use them.
                val platformAndLanguage = SettingsUpdater.mapCountryCode(ndkResult)
                sharedPreferences.edit { putString("platform", platformAndLanguage[0]) }
                sharedPreferences.edit { putString("language", platformAndLanguage[1]) }
                // All addresses are kept as a single Gson JSON string.
                sharedPreferences.edit { putString("addresses", Gson().toJson(response.addresses)) }
                // The login time is recorded in epoch milliseconds.
                val currentTimestamp = Calendar.getInstance().timeInMillis
                sharedPreferences.edit { putLong("lastLoginTimeStamp", currentTimestamp) }
                // The ordered-access flags are recomputed from the stored access data before
                // AccountInfo reads them back.
                settingsManager.setFullAccessOrdered(settingsManager.hasAnyPaidAccess())
                settingsManager.setPremiumAccessOrdered(settingsManager.hasAdvancedAccess())
                // AccountInfo is filled only after all the writes above, so it reflects the values
                // just stored; fields read directly from preferences default to empty or false.
                val accountInfo = AccountInfo().apply {
                    this.premiumAccessOrdered = settingsManager.isPremiumAccessOrdered()
                    this.userId = settingsManager.getUserId()
                    this.consultingModeNumber = settingsManager.getConsultingModeNumber()
                    this.companyLogoUrl = settingsManager.getCompanyLogoUrl()
                    this.status = settingsManager.getStatus()
                    this.userName1 = sharedPreferences.getString("userName1", "")
                    this.userName2 = sharedPreferences.getString("userName2", "")
                    this.addresses = settingsManager.getAddresses()
                    this.cooperationId = settingsManager.getCooperationId()
                    this.cooperationName = settingsManager.getCooperationName()
                    this.cooperationPartnerFlagRemovable = sharedPreferences.getBoolean("cooperationPartnerFlagRemovable", false)
                    this.cooperationPartnerFlagActive = settingsManager.isCooperationPartnerFlagActive()
                    this.cooperationDistributorFilterRemovable = settingsManager.isCooperationDistributorFilterRemovable()
                    this.cooperationDistributorFilterActive = settingsManager.isCooperationDistributorFilterActive()
                    this.cooperationReferenceNumberRequired = sharedPreferences.getBoolean("cooperationReferenceNumberRequired", false)
                    this.cooperationReferenceNumberFormat = sharedPreferences.getString("cooperationReferenceNumberFormat", "")
                    this.platform = settingsManager.getPlatform()
                    this.language = settingsManager.getLanguage()
                }
                // The global platform and language are set before startupState turns true, so
                // observers called by that update already see the new values.
                AppConstants.platform = settingsManager.getPlatform()
                AppConstants.language = settingsManager.getLanguage()
                viewModel._startupState.value = true
                settingsUpdater.pushAccountInfo(accountInfo)
            }
            // This kind ignores the callback value.
            1 -> (target as Tracker).trackEvent(argument as TrackingEvent)
            else -> {
                // Here the callback value is the failure, or null on success.
                val throwable = v as Throwable?
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                if (throwable != null) {
                    // A CancellationException cancels the future instead of failing it.
                    if (throwable is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    // On success the argument must be a deferred that has already completed, since
                    // getCompleted throws otherwise.
                    completer.set((argument as Deferred<*>).getCompleted())
                }
            }
        }
    }
}
