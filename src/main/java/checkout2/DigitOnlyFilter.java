/*
 * Builds the replacement text for an Android input field by copying through only the characters
 * that Character.isLetterOrDigit accepts.
 */
package checkout2;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

// Keeps only the letters and digits of the entered text.
public final class DigitOnlyFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNull(charSequence);
        StringBuilder sb = new StringBuilder();
        int length = charSequence.length();
        // Scans the whole incoming sequence from index 0 rather than only start to end, and
        // ignores dest, dstart and dend. Example: "ab-1 2" becomes "ab12".
        for (int index = 0; index < length; index++) {
            char character = charSequence.charAt(index);
            if (Character.isLetterOrDigit(character)) {
                sb.append(character);
            }
        }
        // A new builder is returned on every call and never null, so the incoming text is always
        // replaced, even when nothing was removed.
        return sb;
    }
}
