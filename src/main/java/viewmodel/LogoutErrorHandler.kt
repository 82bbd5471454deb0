package viewmodel

class LogoutErrorHandler(val viewModel: TyresViewModel) : (Throwable?) -> Unit {
    override fun invoke(th: Throwable?) {
        z8.a_2.a.b(th)
        // The event is still posted after the throwable is passed on, so observers get it even on
        // failure.
        viewModel._logoutEvent.j(true)
    }
}
