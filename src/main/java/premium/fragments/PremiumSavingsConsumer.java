/*
 * Consumes RxJava emissions and applies them to a target chosen by kind. Kind 0 treats the data as
 * a savings response for a PremiumSavingsFragment: it stores the response, then, if the fragment
 * is added and its view exists, fills the savings value and header texts according to the user's
 * premium state. Any other kind treats the target as a SwipeRefreshLayout and the data as a
 * Boolean that turns its spinner on or off.
 */
package premium.fragments;

import ag.saitow.tyres.android.R;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse;

import io.reactivex.functions.Consumer;

public final class PremiumSavingsConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public PremiumSavingsConsumer(int type, Object instance) {
        kind = type;
        target = instance;
    }

    @Override
    public final void accept(Object data) {
        Object instance = target;
        switch (kind) {
            case 0: {
                PremiumSavingsResponse response = (PremiumSavingsResponse) data;
                PremiumSavingsFragment fragment = (PremiumSavingsFragment) instance;
                // The response is stored before the isAdded check, so it is kept even when the
                // view is not updated.
                fragment.savingsResponse = response;
                // isAdded() decides whether the view is touched at all; without it the binding may not
                // be usable.
                if (fragment.isAdded()) {
                    View view = fragment.binding.getRoot();
                    if (view != null) {
                        TextView textView = (TextView) view.findViewById(R.id.txt_customer_profile_savings_value);
                        TextView textModuleHeader = (TextView) fragment.binding.getRoot().findViewById(R.id.txt_customer_profile_savings_label);
                        Double savings = fragment.savingsResponse.premiumSavings;
                        // Three outcomes: premium users see their actual savings, users who could
                        // buy premium see potential savings, and anyone else leaves both texts
                        // unchanged.
                        if (fragment.preferences.hasPremiumAccess()) {
                            if (textView != null)
                                if (fragment.isEligibleForSavings(savings)) {
                                    String formattedSavings = fragment.formatPrice(savings);
                                    String text = fragment.getString(R.string.premium_access_profile_savings, formattedSavings)
                                            .replace("\n", "");
                                    // The amount is located by text search, e.g. text "Saved 12,00
                                    // €" with amount "12,00 €" gives startIndex 6 and a bold span
                                    // over 6 to 13; if the amount is not found the text is shown
                                    // without bold.
                                    int startIndex = text.indexOf(formattedSavings);
                                    SpannableStringBuilder sb = new SpannableStringBuilder(text);
                                    if (startIndex != -1)
                                        sb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + formattedSavings.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    textView.setText(sb);
                                    textModuleHeader.setText(fragment.getString(R.string.premium_my_profile_title));
                                    textModuleHeader.setVisibility(View.VISIBLE);
                                } else {
                                    // When savings are not eligible only the header is hidden; the
                                    // value text keeps whatever it showed before.
                                    textModuleHeader.setVisibility(View.GONE);
                                }
                        } else if (fragment.preferences.isPremiumAccessAvailable()) {
                            if (textView != null)
                                if (fragment.isEligibleForSavings(savings)) {
                                    String formattedSavings = fragment.formatPrice(savings);
                                    String text = fragment.getString(R.string.account_profile_potential_savings, formattedSavings);
                                    int startIndex = text.indexOf(formattedSavings);
                                    SpannableStringBuilder sb = new SpannableStringBuilder(text);
                                    if (startIndex != -1)
                                        sb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + formattedSavings.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    textView.setText(sb);
                                    textModuleHeader.setText(fragment.getString(R.string.premium_my_profile_title));
                                } else {
                                    // Ineligible savings in this branch are presented as still
                                    // being calculated, with the info title instead of the profile
                                    // title.
                                    textView.setText(R.string.premium_access_savings_calculating);
                                    textModuleHeader.setText(fragment.getString(R.string.premium_savings_info_title));
                                }
                        }
                    }
                }
                return;
            }
            default:
                ((SwipeRefreshLayout) instance).setRefreshing((Boolean) data);
                return;
        }
    }
}
