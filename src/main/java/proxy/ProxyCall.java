/*
 * Pairs a ServiceMethod with a value typed as T, and prints as the method alone.
 */
package proxy;

import app.net.ServiceMethod;

public final class ProxyCall<T> {
  public final ServiceMethod invocation;

  public final T value;

  public ProxyCall(final ServiceMethod invocation, final Object value) {
    this.invocation = invocation;
    // The cast is unchecked, so a wrong type only fails later where value is used as T.
    this.value = (T) value;
  }

  @Override
  public final String toString() {
    return invocation.toString();
  }
}
