package app.pool

/**
 * Simple synchronized implementation of the object pool. Uses [java.lang.Object]
 * as the mutex.
 */
internal class SynchronizedObjectPool<T : Any>(
    maxSize: Int
) : ArrayObjectPool<T>(maxSize) {

    /**
     * Private lock object so outside code cannot synchronize on this pool and contend with it.
     */
    private val lock = Any()

    /**
     * recycle takes the same lock as release and acquire.
     */
    override fun release(instance: T): Boolean {
        return synchronized(lock) {
            super.release(instance)
        }
    }

    override fun acquire(): T? {
        return synchronized(lock) {
            super.acquire()
        }
    }

    override fun recycle(instance: T) {
        synchronized(lock) {
            super.recycle(instance)
        }
    }

}
