/*
 * Gives typed access to the views of the shipping address dialog layout and resolves all of them
 * in one step. inflate creates the layout without a parent and passes its root to bind. bind
 * resolves every id through required in field order and hands the results to the private
 * constructor, so an instance exists only when all twenty-seven views were found. getRoot returns
 * the root bind was given, and every other field is a view found somewhere below it.
 */
package app.views;

import ag.saitow.tyres.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_shipping_address_dialog: the invoice, delivery and manual address choices, the
 * manual address form with its errors and the neutral shipping option.
 */
public final class FragmentShippingAddressDialogBinding {
    /**
     * Private and returned by getRoot; every other field is a view found below it.
     */
    private final View rootView;
    /**
     * The three choice buttons share a naming pattern with the three group views below, one pair
     * each for invoice, delivery and manual entry. Nothing in this class links a button to its
     * group or to the other buttons, so any checking and showing is left to the caller.
     */
    public final RadioButton shippingAddressDialogInvoiceRadioButton;
    public final RadioButton shippingAddressDialogDeliveryRadioButton;
    public final RadioButton shippingAddressDialogManualRadioButton;
    /**
     * Typed only as View, so the layout may use any kind of view for these groups and the cast in
     * bind can never fail for them.
     */
    public final View shippingAddressDialogInvoiceGroup;
    public final View shippingAddressDialogDeliveryGroup;
    public final View shippingAddressDialogManualGroup;
    /**
     * Plain TextViews for the invoice address. Zip and city share one view here, while the manual
     * form below has a separate field for each.
     */
    public final TextView shippingAddressDialogInvoiceName;
    public final TextView shippingAddressDialogInvoiceName2;
    public final TextView shippingAddressDialogInvoiceStreet;
    public final TextView shippingAddressDialogInvoiceZipCity;
    /**
     * The delivery address uses the same four kinds of line as the invoice address, so code that
     * fills one can fill the other by swapping the four views.
     */
    public final TextView shippingAddressDialogDeliveryName;
    public final TextView shippingAddressDialogDeliveryName2;
    public final TextView shippingAddressDialogDeliveryStreet;
    public final TextView shippingAddressDialogDeliveryZipCity;
    /**
     * Input fields of the manual address. Unlike the shown addresses, these have separate zip and
     * city fields and no second name line.
     */
    public final EditText shippingAddressDialogManualNameEditText;
    public final EditText shippingAddressDialogManualStreetEditText;
    public final EditText shippingAddressDialogManualZipEditText;
    public final EditText shippingAddressDialogManualCityEditText;
    /**
     * TextInputLayout is the Material wrapper that can show an error or hint for a field. One
     * layout is kept for each of the four manual fields, in the same order as the EditTexts.
     */
    public final TextInputLayout shippingAddressDialogManualNameLayout;
    public final TextInputLayout shippingAddressDialogManualStreetLayout;
    public final TextInputLayout shippingAddressDialogManualZipLayout;
    public final TextInputLayout shippingAddressDialogManualCityLayout;
    /**
     * The check box for neutral shipping in the manual form, followed by the two TextViews for its
     * message and its surcharge.
     */
    public final CheckBox shippingAddressDialogManualNeutralCheckBox;
    public final TextView shippingAddressDialogManualNeutralShippingMessage;
    public final TextView shippingAddressDialogManualSurcharge;
    /**
     * Save and cancel buttons; no listeners are set here, so the caller wires them.
     */
    public final Button shippingAddressDialogSaveButton;
    public final Button shippingAddressDialogCancelButton;

    /**
     * Private, so instances come only from bind. The parameter order matches the field order, and
     * swapping two views of the same type would still compile, so keep both in step.
     */
    private FragmentShippingAddressDialogBinding(View rootView, RadioButton shippingAddressDialogInvoiceRadioButton, RadioButton shippingAddressDialogDeliveryRadioButton, RadioButton shippingAddressDialogManualRadioButton, View shippingAddressDialogInvoiceGroup, View shippingAddressDialogDeliveryGroup, View shippingAddressDialogManualGroup, TextView shippingAddressDialogInvoiceName, TextView shippingAddressDialogInvoiceName2, TextView shippingAddressDialogInvoiceStreet, TextView shippingAddressDialogInvoiceZipCity, TextView shippingAddressDialogDeliveryName, TextView shippingAddressDialogDeliveryName2, TextView shippingAddressDialogDeliveryStreet, TextView shippingAddressDialogDeliveryZipCity, EditText shippingAddressDialogManualNameEditText, EditText shippingAddressDialogManualStreetEditText, EditText shippingAddressDialogManualZipEditText, EditText shippingAddressDialogManualCityEditText, TextInputLayout shippingAddressDialogManualNameLayout, TextInputLayout shippingAddressDialogManualStreetLayout, TextInputLayout shippingAddressDialogManualZipLayout, TextInputLayout shippingAddressDialogManualCityLayout, CheckBox shippingAddressDialogManualNeutralCheckBox, TextView shippingAddressDialogManualNeutralShippingMessage, TextView shippingAddressDialogManualSurcharge, Button shippingAddressDialogSaveButton, Button shippingAddressDialogCancelButton) {
        this.rootView = rootView;
        this.shippingAddressDialogInvoiceRadioButton = shippingAddressDialogInvoiceRadioButton;
        this.shippingAddressDialogDeliveryRadioButton = shippingAddressDialogDeliveryRadioButton;
        this.shippingAddressDialogManualRadioButton = shippingAddressDialogManualRadioButton;
        this.shippingAddressDialogInvoiceGroup = shippingAddressDialogInvoiceGroup;
        this.shippingAddressDialogDeliveryGroup = shippingAddressDialogDeliveryGroup;
        this.shippingAddressDialogManualGroup = shippingAddressDialogManualGroup;
        this.shippingAddressDialogInvoiceName = shippingAddressDialogInvoiceName;
        this.shippingAddressDialogInvoiceName2 = shippingAddressDialogInvoiceName2;
        this.shippingAddressDialogInvoiceStreet = shippingAddressDialogInvoiceStreet;
        this.shippingAddressDialogInvoiceZipCity = shippingAddressDialogInvoiceZipCity;
        this.shippingAddressDialogDeliveryName = shippingAddressDialogDeliveryName;
        this.shippingAddressDialogDeliveryName2 = shippingAddressDialogDeliveryName2;
        this.shippingAddressDialogDeliveryStreet = shippingAddressDialogDeliveryStreet;
        this.shippingAddressDialogDeliveryZipCity = shippingAddressDialogDeliveryZipCity;
        this.shippingAddressDialogManualNameEditText = shippingAddressDialogManualNameEditText;
        this.shippingAddressDialogManualStreetEditText = shippingAddressDialogManualStreetEditText;
        this.shippingAddressDialogManualZipEditText = shippingAddressDialogManualZipEditText;
        this.shippingAddressDialogManualCityEditText = shippingAddressDialogManualCityEditText;
        this.shippingAddressDialogManualNameLayout = shippingAddressDialogManualNameLayout;
        this.shippingAddressDialogManualStreetLayout = shippingAddressDialogManualStreetLayout;
        this.shippingAddressDialogManualZipLayout = shippingAddressDialogManualZipLayout;
        this.shippingAddressDialogManualCityLayout = shippingAddressDialogManualCityLayout;
        this.shippingAddressDialogManualNeutralCheckBox = shippingAddressDialogManualNeutralCheckBox;
        this.shippingAddressDialogManualNeutralShippingMessage = shippingAddressDialogManualNeutralShippingMessage;
        this.shippingAddressDialogManualSurcharge = shippingAddressDialogManualSurcharge;
        this.shippingAddressDialogSaveButton = shippingAddressDialogSaveButton;
        this.shippingAddressDialogCancelButton = shippingAddressDialogCancelButton;
    }

    /**
     * Returns the view passed to bind, which after inflate is the dialog layout's root.
     */
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent with attachToRoot false means the root's layout_ attributes are not turned
     * into layout params and the view is not attached anywhere, so the caller adds it to a window
     * or container.
     */
    public static FragmentShippingAddressDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_shipping_address_dialog, null, false));
    }

    /**
     * Every view is required; a layout without one of the ids fails here with its name.
     */
    public static FragmentShippingAddressDialogBinding bind(View rootView) {
        // Lookups run in field order and stop at the first missing id, so the exception names only
        // that view even when several are missing.
        RadioButton shippingAddressDialogInvoiceRadioButton = required(rootView, R.id.shipping_address_dialog_invoice_radio_button, "shipping_address_dialog_invoice_radio_button");
        RadioButton shippingAddressDialogDeliveryRadioButton = required(rootView, R.id.shipping_address_dialog_delivery_radio_button, "shipping_address_dialog_delivery_radio_button");
        RadioButton shippingAddressDialogManualRadioButton = required(rootView, R.id.shipping_address_dialog_manual_radio_button, "shipping_address_dialog_manual_radio_button");
        // Declared as View, so these three lookups check only that the id exists, not what kind of
        // view it is.
        View shippingAddressDialogInvoiceGroup = required(rootView, R.id.shipping_address_dialog_invoice_group, "shipping_address_dialog_invoice_group");
        View shippingAddressDialogDeliveryGroup = required(rootView, R.id.shipping_address_dialog_delivery_group, "shipping_address_dialog_delivery_group");
        View shippingAddressDialogManualGroup = required(rootView, R.id.shipping_address_dialog_manual_group, "shipping_address_dialog_manual_group");
        TextView shippingAddressDialogInvoiceName = required(rootView, R.id.shipping_address_dialog_invoice_name, "shipping_address_dialog_invoice_name");
        TextView shippingAddressDialogInvoiceName2 = required(rootView, R.id.shipping_address_dialog_invoice_name2, "shipping_address_dialog_invoice_name2");
        TextView shippingAddressDialogInvoiceStreet = required(rootView, R.id.shipping_address_dialog_invoice_street, "shipping_address_dialog_invoice_street");
        TextView shippingAddressDialogInvoiceZipCity = required(rootView, R.id.shipping_address_dialog_invoice_zip_city, "shipping_address_dialog_invoice_zip_city");
        TextView shippingAddressDialogDeliveryName = required(rootView, R.id.shipping_address_dialog_delivery_name, "shipping_address_dialog_delivery_name");
        TextView shippingAddressDialogDeliveryName2 = required(rootView, R.id.shipping_address_dialog_delivery_name2, "shipping_address_dialog_delivery_name2");
        TextView shippingAddressDialogDeliveryStreet = required(rootView, R.id.shipping_address_dialog_delivery_street, "shipping_address_dialog_delivery_street");
        TextView shippingAddressDialogDeliveryZipCity = required(rootView, R.id.shipping_address_dialog_delivery_zip_city, "shipping_address_dialog_delivery_zip_city");
        // A view of another kind under one of these ids, such as a TextView where an EditText is
        // expected, passes required and then fails here with ClassCastException at the assignment.
        EditText shippingAddressDialogManualNameEditText = required(rootView, R.id.shipping_address_dialog_manual_name_edit_text, "shipping_address_dialog_manual_name_edit_text");
        EditText shippingAddressDialogManualStreetEditText = required(rootView, R.id.shipping_address_dialog_manual_street_edit_text, "shipping_address_dialog_manual_street_edit_text");
        EditText shippingAddressDialogManualZipEditText = required(rootView, R.id.shipping_address_dialog_manual_zip_edit_text, "shipping_address_dialog_manual_zip_edit_text");
        EditText shippingAddressDialogManualCityEditText = required(rootView, R.id.shipping_address_dialog_manual_city_edit_text, "shipping_address_dialog_manual_city_edit_text");
        TextInputLayout shippingAddressDialogManualNameLayout = required(rootView, R.id.shipping_address_dialog_manual_name_layout, "shipping_address_dialog_manual_name_layout");
        TextInputLayout shippingAddressDialogManualStreetLayout = required(rootView, R.id.shipping_address_dialog_manual_street_layout, "shipping_address_dialog_manual_street_layout");
        TextInputLayout shippingAddressDialogManualZipLayout = required(rootView, R.id.shipping_address_dialog_manual_zip_layout, "shipping_address_dialog_manual_zip_layout");
        TextInputLayout shippingAddressDialogManualCityLayout = required(rootView, R.id.shipping_address_dialog_manual_city_layout, "shipping_address_dialog_manual_city_layout");
        CheckBox shippingAddressDialogManualNeutralCheckBox = required(rootView, R.id.shipping_address_dialog_manual_neutral_check_box, "shipping_address_dialog_manual_neutral_check_box");
        TextView shippingAddressDialogManualNeutralShippingMessage = required(rootView, R.id.shipping_address_dialog_manual_neutral_shipping_message, "shipping_address_dialog_manual_neutral_shipping_message");
        TextView shippingAddressDialogManualSurcharge = required(rootView, R.id.shipping_address_dialog_manual_surcharge, "shipping_address_dialog_manual_surcharge");
        Button shippingAddressDialogSaveButton = required(rootView, R.id.shipping_address_dialog_save_button, "shipping_address_dialog_save_button");
        Button shippingAddressDialogCancelButton = required(rootView, R.id.shipping_address_dialog_cancel_button, "shipping_address_dialog_cancel_button");
        // All twenty-seven views are known to be non-null at this point, which is why the fields
        // can be used without null checks.
        return new FragmentShippingAddressDialogBinding(rootView, shippingAddressDialogInvoiceRadioButton, shippingAddressDialogDeliveryRadioButton, shippingAddressDialogManualRadioButton, shippingAddressDialogInvoiceGroup, shippingAddressDialogDeliveryGroup, shippingAddressDialogManualGroup, shippingAddressDialogInvoiceName, shippingAddressDialogInvoiceName2, shippingAddressDialogInvoiceStreet, shippingAddressDialogInvoiceZipCity, shippingAddressDialogDeliveryName, shippingAddressDialogDeliveryName2, shippingAddressDialogDeliveryStreet, shippingAddressDialogDeliveryZipCity, shippingAddressDialogManualNameEditText, shippingAddressDialogManualStreetEditText, shippingAddressDialogManualZipEditText, shippingAddressDialogManualCityEditText, shippingAddressDialogManualNameLayout, shippingAddressDialogManualStreetLayout, shippingAddressDialogManualZipLayout, shippingAddressDialogManualCityLayout, shippingAddressDialogManualNeutralCheckBox, shippingAddressDialogManualNeutralShippingMessage, shippingAddressDialogManualSurcharge, shippingAddressDialogSaveButton, shippingAddressDialogCancelButton);
    }

    /**
     * Unchecked because V is erased to View; the real type check happens where bind assigns the
     * result.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V required(View rootView, int id, String name) {
        // findViewById searches rootView and all its descendants depth first and returns the first
        // match, so with a repeated id only the first view found is bound.
        View view = rootView.findViewById(id);
        if (view == null) {
            // This NullPointerException carries the id's resource name and is raised before any
            // field is set, so a broken layout fails when bind runs instead of later, on first
            // use.
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return (V) view;
    }
}
