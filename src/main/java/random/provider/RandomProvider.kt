/*
 * Base for sources that hand out a java.util.Random through getRandom.
 */
package random.provider

import java.util.Random

abstract class RandomProvider : RandomSource() {
    abstract fun getRandom(): Random
}
