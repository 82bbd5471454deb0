/*
 * Callback interface that receives one CallbackPayload per onValue call.
 */
package app.callback2;

public interface ValueCallback {
    void onValue(CallbackPayload value);
}
