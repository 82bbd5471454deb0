package user

import app.storage.SessionPreferences
import io.reactivex.Observable

/**
 * The user's account settings as the checkout reads them, each stream emitting the stored value
 * once.
 */
class UserRepository(private val preferences: SessionPreferences) {

    /**
     * Observable.just reads the preference when the method is called, not on subscribe. A changed
     * value shows only through a new call.
     */
    fun observeAccountActive(): Observable<Boolean> = Observable.just(preferences.isDeviceActive())

    fun observeAccountApproved(): Observable<Boolean> = Observable.just(preferences.hasFullAccess())

    /**
     * Premium accounts pay a handling fee instead of shipping costs.
     */
    fun observeShowHandlingFee(): Observable<Boolean> = Observable.just(preferences.hasPremiumAccess())

    fun observeCooperationId(): Observable<Int> = Observable.just(preferences.getCooperationId())

    /**
     * Inverted: true when the partner flag is off.
     */
    fun observeCooperationDisabled(): Observable<Boolean> =
        Observable.just(!preferences.isCooperationPartnerFlagActive())

    /**
     * Whether the cooperation asks for a reference number with each order.
     */
    fun observeReferenceNumberRequired(): Observable<Boolean> =
        Observable.just(preferences.prefs.getBoolean("cooperationReferenceNumberRequired", false))

    /**
     * The cooperation's format of the reference number, empty when it sets none.
     */
    fun observeReferenceNumberFormat(): Observable<String> =
        Observable.just(preferences.prefs.getString("cooperationReferenceNumberFormat", null) ?: "")
}
