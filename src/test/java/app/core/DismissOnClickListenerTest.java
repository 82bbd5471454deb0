/*
 * Checks that a dialog button given a DismissOnClickListener closes the dialog when clicked, using
 * a plain Application so no app start-up runs.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DismissOnClickListenerTest {
    @Test
    public void anyButtonClosesTheDialog() {
        AlertDialog dialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication())
                .setMessage("m")
                .setNegativeButton("no", new DismissOnClickListener())
                .show();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click reaches its listener through a message on the main looper, so the looper is
        // drained before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
