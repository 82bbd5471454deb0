/*
 * Inflates or wraps the condition layout and looks up its two views once, so callers reach them as
 * fields; inflate goes through bind, and bind goes through required.
 */
package databinding;

import ag.saitow.tyres.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Views of checkout_condition: the toolbar and the text of the distributor's terms.
 */
public final class CheckoutConditionBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView conditionText;

    private CheckoutConditionBinding(View rootView, Toolbar toolbar, TextView conditionText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.conditionText = conditionText;
    }

    public View getRoot() {
        return rootView;
    }

    public static CheckoutConditionBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from one; the caller
        // adds getRoot to its container.
        return bind(inflater.inflate(R.layout.checkout_condition, null, false));
    }

    /**
     * Every view is required; a layout without one of the ids fails here with its name.
     */
    public static CheckoutConditionBinding bind(View rootView) {
        Toolbar toolbar = required(rootView, R.id.toolbar, "toolbar");
        TextView conditionText = required(rootView, R.id.condition_text, "condition_text");
        return new CheckoutConditionBinding(rootView, toolbar, conditionText);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V required(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // The cast is unchecked here; a view of another type fails with ClassCastException at the
        // assignment in bind.
        return (V) view;
    }
}
