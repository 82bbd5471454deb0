/*
 * Reacts to filters being inserted into the fragment's filter store. It copies them to the
 * application, collects the manufacturer filter's value descriptions into the fragment's
 * manufacturerNames, and gives the manufacturer field a new suggestion adapter over them. All
 * other list change notifications are ignored. The names collected here are what
 * SearchClickListener checks typed manufacturers against.
 */
package ag.saitow.tyres.android.search.fragments;

import binding.ObservableList;

import app.analytics2.TrackingEvent;

import helpers.ViewUtils;

import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.lanvovan.tyre24.network.models.tyres.FilterValue;

import java.util.ArrayList;

public final class ManufacturerFilterCallback extends ObservableList.OnListChangedCallback<ObservableList<Filter>> {
    public final SearchFragment fragment;

    public ManufacturerFilterCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ObservableList<Filter> sender) {}

    @Override
    public final void onItemRangeChanged(ObservableList<Filter> sender, int i, int i2) {}

    /**
     * Only insertions are handled, so filters that arrive through any other kind of list change
     * never reach the suggestions.
     */
    @Override
    public final void onItemRangeInserted(ObservableList<Filter> receiver, int i, int i2) {
        SearchFragment searchFragment = this.fragment;
        searchFragment.app.filters = (ArrayList<Filter>) receiver;
        final ArrayList<String> list = new ArrayList<>();
        for (FilterValue next : ViewUtils.findManufacturerFilter(searchFragment.app).filterValueList) {
            list.add(next.description);
        }
        // The adapter set in onCreateView still wraps the old list, which is why a new adapter is
        // built below instead of refreshing that one.
        searchFragment.manufacturerNames = list;
        // With no manufacturer values, the previous adapter and click listener stay in place.
        if (!list.isEmpty()) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(searchFragment.getActivity(),
                    android.R.layout.simple_list_item_1, searchFragment.manufacturerNames);
            searchFragment.mEnteredManufacturer.setAdapter(adapter);
            searchFragment.mEnteredManufacturer.setOnItemClickListener((adapterView, view, i3, j) -> {
                ManufacturerFilterCallback.this.fragment.tracker.trackEvent(new TrackingEvent("manufacturer", 10));
                ManufacturerFilterCallback.this.fragment.mEnteredManufacturer.setText(((TextView) view).getText());
            });
        }
    }

    @Override
    public final void onItemRangeMoved(ObservableList<Filter> sender, int i, int i2, int i3) {}

    @Override
    public final void onItemRangeRemoved(ObservableList<Filter> sender, int i, int i2) {}

}
