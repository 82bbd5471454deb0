/*
 * Root of the random providers. Its companion holds one shared serializable instance and
 * randomImpl, which is chosen once, when the class is initialized, from the SDK level.
 */
package random.provider

import app.compat3.AndroidCompat
import random.threadlocal.ThreadLocalRandomProvider
import java.io.Serializable

abstract class RandomSource {
    class SerializableRandomSource : RandomSource(), Serializable

    companion object {
        @JvmField
        val serializableRandom = SerializableRandomSource()

        // Below SDK level 34 a per-thread java.util.Random is used instead of ThreadLocalRandom
        @JvmField
        val randomImpl: RandomProvider = AndroidCompat.SdkIntHolder.sdkInt.let { sdkVersion ->
            if (sdkVersion != null && sdkVersion < 34) {
                PerThreadRandomProvider()
            } else {
                // Reached when the SDK level is null, or 34 or above.
                ThreadLocalRandomProvider()
            }
        }
    }
}
