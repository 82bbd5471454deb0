/*
 * Returns the current thread's ThreadLocalRandom, so this class keeps no per-thread state.
 */
package random.threadlocal

import random.provider.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
