/*
 * Records a suppressed exception on its cause, choosing the route by an Android API level read
 * through reflection.
 */
package app.compat

import platform.ThrowableHandler

open class SuppressionCompat : ThrowableHandler() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null level or any level from 19 up calls Throwable.addSuppressed directly, while
        // levels up to 18 use the parent handler; zero never arrives because takeIf drops
        // non-positive values.
        when (SdkVersion.sdkInt) {
            null -> cause.addSuppressed(exception)
            in (0..18) -> super.addSuppressed(cause, exception)
            else -> cause.addSuppressed(exception)
        }
    }

    private object SdkVersion {
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null] as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
