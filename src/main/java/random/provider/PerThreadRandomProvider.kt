/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call.
 */
package random.provider

import java.util.Random

class PerThreadRandomProvider : RandomProvider() {
    class RandomthreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    val t: RandomthreadLocal = RandomthreadLocal()

    override fun getRandom(): Random = t.get()
}
