/*
 * Contract for pools: acquire may return null when nothing is pooled, and release reports whether
 * the instance was kept.
 */
package app.pool

interface ObjectPool<T : Any> {

    fun acquire(): T?
    fun release(instance: T): Boolean
}
