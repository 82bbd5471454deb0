/*
 * Holds its own Bundle: a clone of the bundle it is given, or of a new empty bundle when none is
 * passed.
 */
package app.ui.timing;

import android.os.Bundle;

import app.perf.PerfLogger;

public final class SafeBundle {
    public static final PerfLogger LOGGER = PerfLogger.getInstance();
    public final Bundle bundle;

    public SafeBundle() {
        this(new Bundle());
    }

    public SafeBundle(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }
}
