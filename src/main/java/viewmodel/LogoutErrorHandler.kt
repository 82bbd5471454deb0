package viewmodel

import android.util.Log

class LogoutErrorHandler(val viewModel: TyresViewModel) : (Throwable?) -> Unit {
    override fun invoke(th: Throwable?) {
        Log.e("LogoutErrorHandler", "Loading the user settings failed", th)
        // The event is still posted after the throwable is logged, so observers get it even on
        // failure.
        viewModel._startupState.value = true
    }
}
