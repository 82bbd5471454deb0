/*
 * Routes calls made on a dynamic ApiService proxy. Methods declared by Object run on this handler
 * itself, default interface methods go through the current platform, and every other method is
 * looked up in the registry and invoked with the proxy and arguments.
 */
package proxy;

import api.ApiService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ServiceProxyHandler implements InvocationHandler {
  public final ServiceRegistry handlers;
  public final Class serviceClass;

  @Override public final Object invoke(
      Object proxy, Method method, Object[] args) throws Throwable {
    Object result;
    if (method.getDeclaringClass() == Object.class) {
      // Delegate to object.
      result = method.invoke(this, args);
    } else {
      // Proxies pass null for calls without parameters; a shared empty array gives later steps a
      // non-null argument list.
      if(args == null) {
        args = emptyArgs;
      }
      if(Platforms.current.isDefaultMethod(method)) {
        // Delegate to default interface method.
        result = Platforms.current.invokeDefaultMethod(method, serviceClass, proxy, args);
      } else {
        // Delegate to service handler.
        result = handlers.loadServiceMethod(serviceClass, method)
          .invoke(proxy, args); 
      }
    }
    return result;
  }

  public final Object[] emptyArgs;

  public ServiceProxyHandler(ServiceRegistry handlers) {
    this.handlers = handlers;
    // The service interface is fixed to ApiService, so lookups always use it whatever proxy is
    // involved.
    this.serviceClass = ApiService.class;
    emptyArgs = new Object[0];
  }
}
