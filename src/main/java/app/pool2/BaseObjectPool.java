package app.pool2;

import java.util.ArrayDeque;

public abstract class BaseObjectPool<T extends Poolable> {
    /**
     * The initial capacity equals the release cap, so the deque never needs to grow.
     */
    public final ArrayDeque<T> pool = new ArrayDeque<>(20);

    // Keeps at most 20 released items for reuse.
    public final void release(T resource) {
        if (this.pool.size() < 20) {
            this.pool.offer(resource);
        }
    }
}
