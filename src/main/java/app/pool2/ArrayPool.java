/*
 * Adapter a pool uses to allocate, measure and name one array type.
 */
package app.pool2;

public interface ArrayPool<T> {
    int getElementSize();

    String getPoolName();

    T newArray(int length);

    int sizeOf(T data);
}
