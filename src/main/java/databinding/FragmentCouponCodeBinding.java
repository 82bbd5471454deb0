/*
 * Inflates or wraps the coupon code layout and binds its eight views by id into final fields.
 * inflate hands the new tree to bind, which looks up each id through required and only then builds
 * the instance.
 */
package databinding;

import ag.saitow.tyres.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of fragment_coupon_code: the four boxes of the coupon code, its message, the loading
 * spinner and the valid and invalid marks.
 */
public final class FragmentCouponCodeBinding {
    private final View rootView;
    /**
     * The four boxes are bound from coupon_code_1 to coupon_code_4 in that order, and the index in
     * each field name matches its id.
     */
    public final EditText couponCode1EditText;
    public final EditText couponCode2EditText;
    public final EditText couponCode3EditText;
    public final EditText couponCode4EditText;
    public final TextView couponCodeMessage;
    public final ProgressBar couponCodeLoadingSpinner;
    /**
     * Both marks and the spinner are always bound; which of them shows is left to the code that
     * uses the binding.
     */
    public final ImageView couponCodeValid;
    public final ImageView couponCodeInvalid;

    /**
     * Private: instances come only from bind, after every lookup has succeeded.
     */
    private FragmentCouponCodeBinding(View rootView, EditText couponCode1EditText, EditText couponCode2EditText, EditText couponCode3EditText, EditText couponCode4EditText, TextView couponCodeMessage, ProgressBar couponCodeLoadingSpinner, ImageView couponCodeValid, ImageView couponCodeInvalid) {
        this.rootView = rootView;
        this.couponCode1EditText = couponCode1EditText;
        this.couponCode2EditText = couponCode2EditText;
        this.couponCode3EditText = couponCode3EditText;
        this.couponCode4EditText = couponCode4EditText;
        this.couponCodeMessage = couponCodeMessage;
        this.couponCodeLoadingSpinner = couponCodeLoadingSpinner;
        this.couponCodeValid = couponCodeValid;
        this.couponCodeInvalid = couponCodeInvalid;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentCouponCodeBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot in its container.
        return bind(inflater.inflate(R.layout.fragment_coupon_code, null, false));
    }

    /**
     * Every view is required; a layout without one of the ids fails here with its name.
     */
    public static FragmentCouponCodeBinding bind(View rootView) {
        // A missing view stops bind at once, and the message names the first absent id in this
        // order; for example, coupon_code_2_edit_text when boxes 2 and 4 are both absent.
        EditText couponCode1EditText = required(rootView, R.id.coupon_code_1_edit_text, "coupon_code_1_edit_text");
        EditText couponCode2EditText = required(rootView, R.id.coupon_code_2_edit_text, "coupon_code_2_edit_text");
        EditText couponCode3EditText = required(rootView, R.id.coupon_code_3_edit_text, "coupon_code_3_edit_text");
        EditText couponCode4EditText = required(rootView, R.id.coupon_code_4_edit_text, "coupon_code_4_edit_text");
        TextView couponCodeMessage = required(rootView, R.id.coupon_code_message, "coupon_code_message");
        ProgressBar couponCodeLoadingSpinner = required(rootView, R.id.coupon_code_loading_spinner, "coupon_code_loading_spinner");
        ImageView couponCodeValid = required(rootView, R.id.coupon_code_valid, "coupon_code_valid");
        ImageView couponCodeInvalid = required(rootView, R.id.coupon_code_invalid, "coupon_code_invalid");
        return new FragmentCouponCodeBinding(rootView, couponCode1EditText, couponCode2EditText, couponCode3EditText, couponCode4EditText, couponCodeMessage, couponCodeLoadingSpinner, couponCodeValid, couponCodeInvalid);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V required(View rootView, int id, String name) {
        // The search covers the root view itself and every descendant.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // Unchecked cast; an id bound to another view type fails with ClassCastException at the
        // assignment in bind.
        return (V) view;
    }
}
