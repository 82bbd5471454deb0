package login

import ag.saitow.tyres.android.login.LoginActivity
import android.view.View

/**
 * The login screen's two buttons (kind 0 left, 1 right). The code gives both the same OAuth
 * authorization request; the sign-in page offers what else the server has.
 */
class LoginClickListener(private val activity: LoginActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind is not read here, so both buttons start the same authorization request.
        activity.authViewModel.startLogin(activity)
    }
}
