package app.compat3

import app.compat.SuppressionCompat

class AndroidCompat() : SuppressionCompat() {

    // SDK_INT read through reflection; null when it is unavailable or not positive
    object SdkIntHolder {
        /**
         * Any Throwable, including a missing Build class off Android, yields null instead of
         * failing initialisation.
         */
        val sdkInt: Int? =
            try { Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                .let { field ->
                    (field.get(null).run { if (this is Int) this else null }).let { sdk ->
                    if (sdk?:0 > 0) sdk
                    else null
                } } as Int?}
            catch (e: Throwable) { null }
    }
}
