package app.callback2;

/**
 * The value a ValueCallback receives; the code reads none of its members.
 */
public interface CallbackPayload {
}
