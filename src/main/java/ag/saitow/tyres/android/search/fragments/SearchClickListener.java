/*
 * Handles two kinds of click for SearchFragment, chosen by the mode passed in: mode 0 runs a
 * search and any other mode toggles the search help card. A search hides the keyboard and turns
 * the typed manufacturer into a filter item if it matches a loaded value. It then validates both
 * fields through their TextInputLayout errors and opens ResultFragment only when neither field
 * shows an error.
 */
package ag.saitow.tyres.android.search.fragments;

import ag.saitow.tyres.android.R;

import filters.FilterItem;


import app.analytics2.TrackingEvent;

import helpers.ViewUtils;

import navigation.FragmentHelper;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.lanvovan.tyre24.network.models.tyres.FilterValue;

import java.util.Iterator;
import java.util.regex.Pattern;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                SearchFragment searchFragment = this.fragment;
                View focusedView = searchFragment.getActivity().getCurrentFocus();
                if (focusedView != null) {
                    ((InputMethodManager) searchFragment.getContext().getSystemService("input_method"))
                            .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                FilterItem filterItem = null;
                // The manufacturer filter is looked up only when filters have been loaded and the
                // field is not empty; otherwise filterItem stays null and the search runs without
                // it.
                if (this.fragment.app.filters != null && this.fragment.mEnteredManufacturer.length() > 0) {
                    Filter filter = ViewUtils.findManufacturerFilter(this.fragment.app);
                    if (filter != null) {
                        // The typed text is uppercased before the exact comparison, so "Michelin"
                        // is compared as "MICHELIN".
                        String trim = this.fragment.mEnteredManufacturer.getText().toString().toUpperCase();
                        FilterValue filterValueFound = null;
                        Iterator<FilterValue> it = ViewUtils.findManufacturerFilter(this.fragment.app).filterValueList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            FilterValue filterValue = it.next();
                            if (filterValue.description.equals(trim)) {
                                filterValueFound = filterValue;
                                break;
                            }
                        }
                        if (filterValueFound != null) {
                            filterItem = new FilterItem();
                            filterItem.filterId = filter.filterId;
                            filterItem.name = filter.filterName;
                            filterItem.multipleChoice = filter.multipleChoice;
                            filterItem.value = filterValueFound;
                        }
                    }
                }
                // ID or EAN followed by digits, in any letter case, is accepted, e.g. "id42" or
                // "EAN4006". Any other input needs at least four word characters at its start:
                // "2055" passes, while "20 55" shows the error.
                if (Pattern.matches("^(?i)ID(\\d+)$", this.fragment.mEnteredNumber.getText()) || Pattern.matches("^(?i)EAN(\\d+)$", this.fragment.mEnteredNumber.getText())) {
                    this.fragment.mEnteredNumberErrors.setErrorEnabled(false);
                } else if (!Pattern.compile("^\\w{4,}").matcher(this.fragment.mEnteredNumber.getText()).find()) {
                    this.fragment.mEnteredNumberErrors.setError(this.fragment.getString(R.string.search_fragment_text_field_error));
                } else {
                    this.fragment.mEnteredNumberErrors.setErrorEnabled(false);
                }
                // The manufacturer is valid when the field is empty or when its uppercased text is
                // one of the names filled in by ManufacturerFilterCallback.
                if (this.fragment.mEnteredManufacturer.length() > 0 && !this.fragment.manufacturerNames.contains(this.fragment.mEnteredManufacturer.getText().toString().toUpperCase())) {
                    this.fragment.mEnteredManufacturersErrors.setError(this.fragment.getString(R.string.manufacturer_error));
                } else {
                    this.fragment.mEnteredManufacturersErrors.setErrorEnabled(false);
                }
                // setError with a message also enables the error, so these checks read the outcome
                // of the validation above.
                if (!this.fragment.mEnteredNumberErrors.isErrorEnabled() && !this.fragment.mEnteredManufacturersErrors.isErrorEnabled()) {
                    // All whitespace is stripped from the number, so "205 55 16" is searched as
                    // "2055516"; barcodeFound is passed along as BarcodeResultCallback left it.
                    FragmentHelper.show(this.fragment.activity, ResultFragment.newInstance(this.fragment.mEnteredNumber.getText().toString().replaceAll("\\s", ""), filterItem, null, this.fragment.barcodeFound, Boolean.TRUE), "ResultFragment", Boolean.TRUE);
                    return;
                }
                return;
            }
            default: {
                SearchFragment searchFragment = this.fragment;
                // The toggle follows the stored state rather than the view, and the most-wanted
                // card is nudged in the matching direction so the up and down shifts stay paired.
                if (searchFragment.searchHelpState == View.VISIBLE) {
                    searchFragment.mSearchHelp.setVisibility(View.GONE);
                    if (searchFragment.mCardViewMostWanted != null) {
                        searchFragment.animateMostWantedCard(false);
                    }
                } else {
                    searchFragment.tracker.trackEvent(new TrackingEvent((char) 0, 6));
                    searchFragment.mSearchHelp.setVisibility(View.VISIBLE);
                    if (searchFragment.mCardViewMostWanted != null) {
                        searchFragment.animateMostWantedCard(true);
                    }
                }
                // The resulting visibility is kept so that onSaveInstanceState can store it and
                // the card comes back in the same state.
                searchFragment.searchHelpState = searchFragment.mSearchHelp.getVisibility();
                return;
            }
        }
    }

}
