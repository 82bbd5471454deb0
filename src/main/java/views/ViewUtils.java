package views;

/**
 * Module of the optional HTTP client parts (network interceptor, hostname verifier, TLS socket
 * factory and trust manager). The app sets none of them, so the client keeps its defaults.
 */
public final class ViewUtils {
}
