/*
 * Looks up the shipping method spinner in an inflated layout and keeps it together with the
 * layout's root view. inflate builds the view tree and passes it to bind, which resolves the
 * spinner through required before the private constructor stores both, so a binding exists only
 * once its view was found.
 */
package app.checkout.databinding;

import ag.saitow.tyres.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

/**
 * Views of fragment_shipping_method_selection: the spinner of the distributor's shipping methods.
 */
public final class FragmentShippingMethodSelectionBinding {
    private final View rootView;
    public final Spinner shippingMethodSpinner;

    private FragmentShippingMethodSelectionBinding(View rootView, Spinner shippingMethodSpinner) {
        this.rootView = rootView;
        this.shippingMethodSpinner = shippingMethodSpinner;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentShippingMethodSelectionBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the inflated root unattached and ignores its layout_
        // attributes; the caller places getRoot() in its own container.
        return bind(inflater.inflate(R.layout.fragment_shipping_method_selection, null, false));
    }

    /**
     * Every view is required; a layout without one of the ids fails here with its name.
     */
    public static FragmentShippingMethodSelectionBinding bind(View rootView) {
        Spinner shippingMethodSpinner = required(rootView, R.id.shipping_method_spinner, "shipping_method_spinner");
        return new FragmentShippingMethodSelectionBinding(rootView, shippingMethodSpinner);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V required(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // The cast is unchecked. A view of another class only fails, with a ClassCastException,
        // where bind assigns it to a Spinner.
        return (V) view;
    }
}
