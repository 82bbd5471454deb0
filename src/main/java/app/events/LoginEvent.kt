package app.events

/**
 * Progress and outcome of a login, sent from the AuthViewModel to the login screen.
 */
enum class LoginEvent {
    PROGRESS_ON,
    /**
     * The FINISH_ values are outcomes; PROGRESS_ON alone is not one.
     */
    FINISH_WITH_SUCCESS,
    FINISH_WITH_DEFAULT_ERROR,
    FINISH_WITH_OFFLINE,
}
