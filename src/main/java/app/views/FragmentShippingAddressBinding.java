/*
 * Gives typed access to the views of the shipping address fragment layout. inflate builds the
 * layout without a parent and passes its root to bind. bind looks up each view through required
 * and hands them all to the private constructor, so a binding exists only once every view has been
 * found. getRoot returns that same root for the caller to place in its hierarchy.
 */
package app.views;

import ag.saitow.tyres.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Views of fragment_shipping_address: the chosen shipping address and the button that changes it.
 */
public final class FragmentShippingAddressBinding {
    /**
     * Kept private and exposed only through getRoot; it is the view that bind was called with.
     */
    private final View rootView;
    /**
     * Each field is set once in the constructor, so it keeps pointing at the views of the single
     * layout this binding was made from.
     */
    public final Button shippingAddressChangeButton;
    public final TextView shippingAddressChangeNotSupportedMessage;
    public final TextView shippingAddressNeutralShippingMessage;
    public final TextView shippingAddressCompanyName1;
    public final TextView shippingAddressCompanyName2;
    public final TextView shippingAddressStreet;
    public final TextView shippingAddressZipAndCity;
    public final TextView shippingAddressSurcharge;

    /**
     * Private, so bind is the only way to create a binding, and none of the view fields can be
     * null.
     */
    private FragmentShippingAddressBinding(View rootView, Button shippingAddressChangeButton, TextView shippingAddressChangeNotSupportedMessage, TextView shippingAddressNeutralShippingMessage, TextView shippingAddressCompanyName1, TextView shippingAddressCompanyName2, TextView shippingAddressStreet, TextView shippingAddressZipAndCity, TextView shippingAddressSurcharge) {
        this.rootView = rootView;
        this.shippingAddressChangeButton = shippingAddressChangeButton;
        this.shippingAddressChangeNotSupportedMessage = shippingAddressChangeNotSupportedMessage;
        this.shippingAddressNeutralShippingMessage = shippingAddressNeutralShippingMessage;
        this.shippingAddressCompanyName1 = shippingAddressCompanyName1;
        this.shippingAddressCompanyName2 = shippingAddressCompanyName2;
        this.shippingAddressStreet = shippingAddressStreet;
        this.shippingAddressZipAndCity = shippingAddressZipAndCity;
        this.shippingAddressSurcharge = shippingAddressSurcharge;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root's layout_ attributes are not turned into
     * layout params and the view is attached nowhere, so the caller must add it to a container
     * itself.
     */
    public static FragmentShippingAddressBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_shipping_address, null, false));
    }

    /**
     * Every view is required; a layout without one of the ids fails here with its name.
     */
    public static FragmentShippingAddressBinding bind(View rootView) {
        Button shippingAddressChangeButton = required(rootView, R.id.shipping_address_change_button, "shipping_address_change_button");
        TextView shippingAddressChangeNotSupportedMessage = required(rootView, R.id.shipping_address_change_not_supported_message, "shipping_address_change_not_supported_message");
        TextView shippingAddressNeutralShippingMessage = required(rootView, R.id.shipping_address_neutral_shipping_message, "shipping_address_neutral_shipping_message");
        TextView shippingAddressCompanyName1 = required(rootView, R.id.shipping_address_company_name1, "shipping_address_company_name1");
        TextView shippingAddressCompanyName2 = required(rootView, R.id.shipping_address_company_name2, "shipping_address_company_name2");
        TextView shippingAddressStreet = required(rootView, R.id.shipping_address_street, "shipping_address_street");
        TextView shippingAddressZipAndCity = required(rootView, R.id.shipping_address_zip_and_city, "shipping_address_zip_and_city");
        TextView shippingAddressSurcharge = required(rootView, R.id.shipping_address_surcharge, "shipping_address_surcharge");
        return new FragmentShippingAddressBinding(rootView, shippingAddressChangeButton, shippingAddressChangeNotSupportedMessage, shippingAddressNeutralShippingMessage, shippingAddressCompanyName1, shippingAddressCompanyName2, shippingAddressStreet, shippingAddressZipAndCity, shippingAddressSurcharge);
    }

    /**
     * The cast to V is unchecked: a view of the wrong type fails with ClassCastException at the
     * assignment in bind, not in this method.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V required(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        // findViewById searched the whole tree below rootView, so null means no view with this id
        // exists at any depth.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return (V) view;
    }
}
