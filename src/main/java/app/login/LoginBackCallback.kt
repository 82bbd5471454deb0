/*
 * Back on the login screen finishes it and the same-affinity activities beneath it in its task.
 */
package app.login

import ag.saitow.tyres.android.login.LoginActivity
import androidx.activity.OnBackPressedCallback

class LoginBackCallback(private val activity: LoginActivity): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finishAffinity()
    }
}
