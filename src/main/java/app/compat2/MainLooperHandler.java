/*
 * Handler subclass whose constructors pass the given looper, and optionally a callback, straight
 * to the Handler constructor.
 */
package app.compat2;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    public MainLooperHandler(Looper mainLooper) {
        super(mainLooper);
        Looper.getMainLooper();
    }

    public MainLooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
