package app.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a name input on one line: line breaks in typed or pasted text are dropped.
 */
public class SearchInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This stays null until the first line break, so input without one passes through
        // unchanged.
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == '\n' || c == '\r') {
                // The text before the first break is copied once, and later breaks are skipped.
                // For example, "a\nb" becomes "ab", and "\n" alone becomes empty.
                if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input as it is
        return kept;
    }
}
