/*
 * Holds a one-entry array of attribute ids containing only R.attr.themeId.
 */
package app.ui;

import ag.saitow.tyres.android.R;

public final class ThemeIds {
    public static final int[] themeIds = {R.attr.themeId};
}
