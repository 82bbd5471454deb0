package login

import ag.saitow.tyres.android.login.LoginActivity
import android.view.View

/**
 * The login screen's buttons: kind 0 signs in, any other kind opens the sign-in page for a new
 * account. Both go through the OAuth authorization request.
 */
class LoginClickListener(private val activity: LoginActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.authViewModel.startLogin(activity, kind != 0)
    }
}
