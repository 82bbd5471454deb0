package app.core;

import app.ui.BaseActivity;

// The positive button only dismisses the dialog.
public final class ConfirmDialogBuilder extends androidx.appcompat.app.b_2.a_2 {
    /**
     * Dialog theme, title, message and positive button label all come from fixed resource ids.
     */
    public ConfirmDialogBuilder(BaseActivity context) {
        super(context, 2131951628);
        e(2131886569);
        b(2131886753);
        d(2131886746, new DismissOnClickListener());
    }
}
