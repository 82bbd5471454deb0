package data.holder

class ValueHolder<T>() {
    var dirty: Boolean = false
    /**
     * The value is the Boolean true cast to T, so reading it as any type other than Boolean fails
     * at runtime.
     */
    val value: T = true as T
}
