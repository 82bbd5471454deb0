/*
 * Assigns the fragment's view fields from an inflated layout and clears them again on unbind.
 * ButterKnife.bind in SearchFragment.onCreateView creates this binding, and the Unbinder it
 * returns is the one onDestroyView calls.
 */
package ag.saitow.tyres.android.search.fragments;

import ag.saitow.tyres.android.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

/**
 * Holds the fragment only between binding and unbind.
 */
public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    /**
     * Runs once for each view inflation, so a recreated view gets fresh references.
     */
    public SearchFragment_ViewBinding(SearchFragment searchFragment, View view) {
        this.target = searchFragment;
        // The first nine fields are looked up as required views, which throws when the id is
        // absent, so the layout must contain each of them; the field name strings feed that
        // exception's message, and the cast checks the view's type against the field's type.
        searchFragment.mEnteredNumber = Utils.findRequiredViewAsType(view, R.id.autocomplete_number_text, "field 'mEnteredNumber'", AppCompatAutoCompleteTextView.class);
        searchFragment.mEnteredNumberErrors = Utils.castView(Utils.findRequiredView(view, R.id.textInputNumberLayout, "field 'mEnteredNumberErrors'"), R.id.textInputNumberLayout, "field 'mEnteredNumberErrors'", TextInputLayout.class);
        searchFragment.mEnteredManufacturersErrors = Utils.castView(Utils.findRequiredView(view, R.id.textInputManufacturerLayout, "field 'mEnteredManufacturersErrors'"), R.id.textInputManufacturerLayout, "field 'mEnteredManufacturersErrors'", TextInputLayout.class);
        searchFragment.mEnteredManufacturer = Utils.castView(Utils.findRequiredView(view, R.id.autocomplete_manufacturer_text, "field 'mEnteredManufacturer'"), R.id.autocomplete_manufacturer_text, "field 'mEnteredManufacturer'", AppCompatAutoCompleteTextView.class);
        searchFragment.mSearchButton = Utils.castView(Utils.findRequiredView(view, R.id.searchButton, "field 'mSearchButton'"), R.id.searchButton, "field 'mSearchButton'", Button.class);
        searchFragment.mTabLayout = Utils.castView(Utils.findRequiredView(view, R.id.matchcodes_tab_layout, "field 'mTabLayout'"), R.id.matchcodes_tab_layout, "field 'mTabLayout'", TabLayout.class);
        searchFragment.mTabHelpViewPager = Utils.castView(Utils.findRequiredView(view, R.id.matchcodes_help_view_pager, "field 'mTabHelpViewPager'"), R.id.matchcodes_help_view_pager, "field 'mTabHelpViewPager'", ViewPager.class);
        searchFragment.mMostWantedTabLayout = Utils.castView(Utils.findRequiredView(view, R.id.most_wanted_tab_layout, "field 'mMostWantedTabLayout'"), R.id.most_wanted_tab_layout, "field 'mMostWantedTabLayout'", TabLayout.class);
        searchFragment.mMostWantedViewPager = Utils.castView(Utils.findRequiredView(view, R.id.most_wanted_view_pager, "field 'mMostWantedViewPager'"), R.id.most_wanted_view_pager, "field 'mMostWantedViewPager'", ViewPager.class);
        // The last four come from plain findViewById and may be null, which is why SearchFragment
        // null-checks mCardView, mSearchHelp, mSearchHelpButton and mCardViewMostWanted before
        // using them.
        searchFragment.mCardView = Utils.castView(view.findViewById(R.id.card_view), R.id.card_view, "field 'mCardView'", CardView.class);
        searchFragment.mSearchHelpButton = Utils.castView(view.findViewById(R.id.search_help_button), R.id.search_help_button, "field 'mSearchHelpButton'", TextView.class);
        searchFragment.mSearchHelp = Utils.castView(view.findViewById(R.id.card_matchcode), R.id.card_matchcode, "field 'mSearchHelp'", CardView.class);
        searchFragment.mCardViewMostWanted = Utils.castView(view.findViewById(R.id.most_wanted_card_view), R.id.most_wanted_card_view, "field 'mCardViewMostWanted'", CardView.class);
    }

    @Override
    public final void unbind() {
        SearchFragment searchFragment = this.target;
        // Clearing target makes the binding single-use: a second unbind finds it null and throws.
        if (searchFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every bound field is nulled, so the fragment stops holding views; code that runs after
        // onDestroyView sees null views.
        searchFragment.mEnteredNumber = null;
        searchFragment.mEnteredNumberErrors = null;
        searchFragment.mEnteredManufacturersErrors = null;
        searchFragment.mEnteredManufacturer = null;
        searchFragment.mSearchButton = null;
        searchFragment.mTabLayout = null;
        searchFragment.mTabHelpViewPager = null;
        searchFragment.mMostWantedTabLayout = null;
        searchFragment.mMostWantedViewPager = null;
        searchFragment.mCardView = null;
        searchFragment.mSearchHelpButton = null;
        searchFragment.mSearchHelp = null;
        searchFragment.mCardViewMostWanted = null;
    }
}
