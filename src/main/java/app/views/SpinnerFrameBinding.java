/*
 * Holds a frame layout and a spinner as final references set by the constructor.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.Spinner;

public final class SpinnerFrameBinding {
    public final FrameLayout root;
    public final Spinner spinner;

    public SpinnerFrameBinding(FrameLayout root, Spinner spinner) {
        this.root = root;
        this.spinner = spinner;
    }
}
