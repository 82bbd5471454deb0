/*
 * Holds a dirty flag that starts false and a value always cast from true.
 */
package data.holder

class ValueHolder<T>() {
    @JvmField
    var dirty: Boolean = false
    @JvmField
    val value: T = true as T
}
