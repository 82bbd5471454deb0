/*
 * Has the same shape as SpinnerFrameBinding: a frame layout and a spinner, both final and assigned
 * once.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.Spinner;

public final class SpinnerLayoutBinding {
    public final FrameLayout root;
    public final Spinner spinner;

    public SpinnerLayoutBinding(FrameLayout root, Spinner spinner) {
        this.root = root;
        this.spinner = spinner;
    }
}
