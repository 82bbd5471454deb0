package app.log;

import android.util.Log;

import app.console.ConsoleTrackType;

/** Writes the console tracker's lines to the log, tagged by their type. */
public final class LogHelper {

    public void log(ConsoleTrackType type, String message) {
        // Logged at debug level under the type's name, for example ConsoleTrackEvent.
        Log.d(type.name(), message);
    }
}
