package platform

/**
 * Adds a suppressed exception to its cause; subclasses decide per platform level how.
 */
open class ThrowableHandler {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // addSuppressed throws when exception is cause itself or null.
        cause.addSuppressed(exception)
    }
}
