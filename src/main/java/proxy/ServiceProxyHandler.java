package proxy;

import app.network.TyresService;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import retrofit2.Retrofit;

public final class ServiceProxyHandler implements InvocationHandler {
  public final Retrofit handlers;
  public final Class serviceClass;

  @Override public final Object invoke(
      Object proxy, Method method, Object[] args) throws Throwable {
    Object result;
    // Calls declared on Object, such as toString, equals and hashCode, run on this handler rather
    // than on the proxy.
    if (method.getDeclaringClass() == Object.class) {
      // Delegate to object.
      result = method.invoke(this, args);
    } else {
      // Reflection passes null for a method with no parameters; the shared empty array gives the
      // handlers a non-null argument list.
      if(args == null) {
        args = emptyArgs;
      }
      // Default interface methods run their own body instead of being turned into a service call.
      if(method.isDefault()) {
        // Delegate to default interface method.
        result = MethodHandles.privateLookupIn(serviceClass, MethodHandles.lookup())
          .unreflectSpecial(method, serviceClass).bindTo(proxy).invokeWithArguments(args);
      } else {
        // Delegate to service handler.
        result = method.invoke(handlers.create(serviceClass), args);
      }
    }
    return result;
  }

  public final Object[] emptyArgs;

  public ServiceProxyHandler(Retrofit handlers) {
    this.handlers = handlers;
    this.serviceClass = TyresService.class;
    emptyArgs = new Object[0];
  }
}
