/*
 * Swallows the back key in SearchBarFragment's dialog: on key down it hides the soft keyboard, and
 * every back event returns true so the dialog never closes on back. Other keys return false and
 * get default handling.
 */
package devices;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SoftInputKeyListener implements DialogInterface.OnKeyListener {
    public final SearchBarFragment dialog;

    public SoftInputKeyListener(SearchBarFragment tyresActivity) {
        this.dialog = tyresActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        SearchBarFragment fragment = this.dialog;

        // 4 is KEYCODE_BACK. Action 0 is ACTION_DOWN, so key up is only consumed, with no other
        // effect.
        if (keyCode == 4) {
            switch (keyEvent.getAction()) {
                case 0:
                    fragment.requireDialog().getWindow().setSoftInputMode(2);

                default:
            }
            return true;
        }
        return false;
    }
}
