/*
 * Turns each login event collected from a flow into a change on the login activity. Progress
 * disables both buttons and shows the loading indicator, and success closes the screen. The
 * default-error and offline outcomes show an error built from two different string resources. Any
 * other event value falls through to Unit and changes nothing.
 */
package app.login

import ag.saitow.tyres.android.login.LoginActivity
import android.view.View
import app.events.LoginEvent
import app.events.LoginEvent.FINISH_WITH_DEFAULT_ERROR
import app.events.LoginEvent.FINISH_WITH_OFFLINE
import app.events.LoginEvent.FINISH_WITH_SUCCESS
import app.events.LoginEvent.PROGRESS_ON
import kotlinx.coroutines.flow.FlowCollector

class LoginEventHandler(private val activity: LoginActivity) : FlowCollector<LoginEvent> {
    override suspend fun emit(value: LoginEvent) = when (value) {
        PROGRESS_ON -> activity.binding.run {
            leftButton.isEnabled = false
            rightButton.isEnabled = false
            loadingProgress.visibility = View.VISIBLE
        }
        FINISH_WITH_SUCCESS -> activity.finish()
        FINISH_WITH_DEFAULT_ERROR -> activity.showError(activity.getString(2131886299))
        FINISH_WITH_OFFLINE -> activity.showError(activity.getString(2131886296))
        else -> Unit
    }

}
