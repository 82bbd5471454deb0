package interceptor;

/** Module of the console logging the analytics trackers write to. It holds no state. */
public final class InterceptorModule {
}
