/*
 * Keeps pooled instances in a fixed-size array used as a stack, so acquire hands back the most
 * recently released one. size counts the filled slots from index 0, and acquire clears the vacated
 * slot so the pool drops its reference to the instance.
 */
package app.pool

open class ArrayObjectPool<T : Any> : ObjectPool<T> {

    private val items: Array<T?>
    @JvmField protected var size = 0

    /**
     * A maxSize of zero or less throws IllegalArgumentException; the no-argument constructor uses
     * 256 slots.
     */
    constructor(maxSize: Int): super() {
        require(maxSize > 0) { "The max pool size must be > 0" }
        @Suppress("UNCHECKED_CAST")
        items = arrayOfNulls<Any>(maxSize) as Array<T?>
    }

    constructor(): super() {
        @Suppress("UNCHECKED_CAST")
        items = arrayOfNulls<Any>(256) as Array<T?>
    }

    override fun acquire(): T? {
        return if (size > 0) {
            val lastIndex = size - 1
            val instance = items[lastIndex]
            items[lastIndex] = null
            size = lastIndex
            instance
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        // Duplicates are found by identity, so an equal but distinct object is accepted, while
        // releasing an instance that is already pooled throws IllegalStateException. A full pool
        // returns false and keeps nothing.
        check(isNotInPool(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    private fun isNotInPool(instance: T): Boolean {
        return (0 until size).all { index ->
            items[index] !== instance
        }
    }

    /**
     * Unlike release, this skips the duplicate check and silently drops the instance when the pool
     * is full.
     */
    open fun recycle(instance: T) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }
}
