/*
 * Inflates or wraps the checkout product layout and resolves its fifteen views by id into final
 * fields, which the product screen then fills. inflate builds the tree and passes it to bind. bind
 * calls required for each id in field order and hands the results to the private constructor, so
 * an instance exists only when every view was found.
 */
package databinding;

import ag.saitow.tyres.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_checkout_product: one ordered product with its prices, EU label values and the
 * reference number field.
 */
public final class FragmentCheckoutProductBinding {
    /**
     * Kept private; getRoot returns the same view that bind received.
     */
    private final View rootView;
    public final ImageView checkoutProductImage;
    public final TextView checkoutProductName;
    public final TextView checkoutProductDescription;
    public final TextView checkoutProductCaption;
    public final TextView checkoutProductPiecePrice;
    public final TextView checkoutProductSumPrice;
    public final TextView checkoutProductSelectedAmount;
    /**
     * Typed as EditText, so the view under this id must be an EditText or a subclass of it.
     */
    public final EditText checkoutProductReferenceNumber;
    /**
     * Unlike the other fields, this one is a TextInputLayout, the container of a text field, not
     * the field itself.
     */
    public final TextInputLayout tilCompanyName;
    public final ImageView ivMountingIcon;
    public final ImageView ivWheelTyreSmall;
    public final TextView tvRooPercentH;
    public final TextView energyIndexValue;
    public final TextView wetGripIndexValue;
    public final TextView rollingNoiseValue;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private FragmentCheckoutProductBinding(View rootView, ImageView checkoutProductImage, TextView checkoutProductName, TextView checkoutProductDescription, TextView checkoutProductCaption, TextView checkoutProductPiecePrice, TextView checkoutProductSumPrice, TextView checkoutProductSelectedAmount, EditText checkoutProductReferenceNumber, TextInputLayout tilCompanyName, ImageView ivMountingIcon, ImageView ivWheelTyreSmall, TextView tvRooPercentH, TextView energyIndexValue, TextView wetGripIndexValue, TextView rollingNoiseValue) {
        this.rootView = rootView;
        this.checkoutProductImage = checkoutProductImage;
        this.checkoutProductName = checkoutProductName;
        this.checkoutProductDescription = checkoutProductDescription;
        this.checkoutProductCaption = checkoutProductCaption;
        this.checkoutProductPiecePrice = checkoutProductPiecePrice;
        this.checkoutProductSumPrice = checkoutProductSumPrice;
        this.checkoutProductSelectedAmount = checkoutProductSelectedAmount;
        this.checkoutProductReferenceNumber = checkoutProductReferenceNumber;
        this.tilCompanyName = tilCompanyName;
        this.ivMountingIcon = ivMountingIcon;
        this.ivWheelTyreSmall = ivWheelTyreSmall;
        this.tvRooPercentH = tvRooPercentH;
        this.energyIndexValue = energyIndexValue;
        this.wetGripIndexValue = wetGripIndexValue;
        this.rollingNoiseValue = rollingNoiseValue;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated without a parent and not attached; the layout_ attributes of its root
     * have no parent to apply them until the caller adds getRoot to a container.
     */
    public static FragmentCheckoutProductBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_checkout_product, null, false));
    }

    /**
     * Every view is required; a layout without one of the ids fails here with its name.
     */
    public static FragmentCheckoutProductBinding bind(View rootView) {
        // The lookups stop at the first absent id. With both checkout_product_caption and
        // rolling_noise_value missing, the exception names checkout_product_caption, and the later
        // ids are not checked.
        ImageView checkoutProductImage = required(rootView, R.id.checkout_product_image, "checkout_product_image");
        TextView checkoutProductName = required(rootView, R.id.checkout_product_name, "checkout_product_name");
        TextView checkoutProductDescription = required(rootView, R.id.checkout_product_description, "checkout_product_description");
        TextView checkoutProductCaption = required(rootView, R.id.checkout_product_caption, "checkout_product_caption");
        TextView checkoutProductPiecePrice = required(rootView, R.id.checkout_product_piece_price, "checkout_product_piece_price");
        TextView checkoutProductSumPrice = required(rootView, R.id.checkout_product_sum_price, "checkout_product_sum_price");
        TextView checkoutProductSelectedAmount = required(rootView, R.id.checkout_product_selected_amount, "checkout_product_selected_amount");
        EditText checkoutProductReferenceNumber = required(rootView, R.id.checkout_product_reference_number, "checkout_product_reference_number");
        TextInputLayout tilCompanyName = required(rootView, R.id.til_company_name, "til_company_name");
        ImageView ivMountingIcon = required(rootView, R.id.iv_mounting_icon, "iv_mounting_icon");
        ImageView ivWheelTyreSmall = required(rootView, R.id.iv_wheel_tyre_small, "iv_wheel_tyre_small");
        TextView tvRooPercentH = required(rootView, R.id.tv_roo_percent_h, "tv_roo_percent_h");
        TextView energyIndexValue = required(rootView, R.id.energy_index_value, "energy_index_value");
        TextView wetGripIndexValue = required(rootView, R.id.wet_grip_index_value, "wet_grip_index_value");
        TextView rollingNoiseValue = required(rootView, R.id.rolling_noise_value, "rolling_noise_value");
        // Arguments go in constructor order; most are TextViews, so swapping two of them would
        // still compile and bind the wrong views.
        return new FragmentCheckoutProductBinding(rootView, checkoutProductImage, checkoutProductName, checkoutProductDescription, checkoutProductCaption, checkoutProductPiecePrice, checkoutProductSumPrice, checkoutProductSelectedAmount, checkoutProductReferenceNumber, tilCompanyName, ivMountingIcon, ivWheelTyreSmall, tvRooPercentH, energyIndexValue, wetGripIndexValue, rollingNoiseValue);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V required(View rootView, int id, String name) {
        // findViewById searches the root and all its descendants; if an id occurs twice, only one
        // of those views is bound.
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the layout id passed as name, not the Java field name.
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // Erasure makes this cast unchecked; a view of the wrong type fails with
        // ClassCastException at the assignment in bind.
        return (V) view;
    }
}
