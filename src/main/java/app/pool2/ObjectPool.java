/*
 * Contract for a pool looked up by size and class, with clear and trim.
 */
package app.pool2;

public interface ObjectPool {
    <T> T get(final int size, final Class<T> type);

    Object getTag();

    <T> void put(T value);

    void clear();

    void trimToSize(final int size);
}
