/*
 * Pairs a search screen's root frame with its text input; both are fixed once the constructor
 * assigns them.
 */
package app.views;

import android.widget.EditText;
import android.widget.FrameLayout;

public final class SearchBarBinding {
    public final FrameLayout root;
    public final EditText searchInput;

    public SearchBarBinding(FrameLayout root, EditText searchInput) {
        this.root = root;
        this.searchInput = searchInput;
    }
}
