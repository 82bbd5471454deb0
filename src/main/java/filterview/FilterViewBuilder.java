/*
 * Builds one title plus controls per filter into the layout, and each control's listener writes
 * its choice into the shared FilterState. FilterState keeps a flat list of the chosen items
 * (selectedFilters) and a map from filter name to that filter's items (filterMap); select,
 * deselect and deselectAll update both and then call updateEmptyState. isSelected reads only the
 * map to preset each control. A call to showFilters rebuilds everything, so a state changed
 * elsewhere shows only after it is called again.
 */
package filterview;

import ag.saitow.tyres.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.search.FilterState;

import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.lanvovan.tyre24.network.models.tyres.FilterValue;

import filters.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filter choices of a search result into a layout and writes each choice into the
 * filter selection: a check box per value where several values may be picked, else a radio group
 * whose first option ("all") picks none. The cooperation filters ("7", "8") are shown only to
 * members of a cooperation.
 */
public final class FilterViewBuilder {
    public final FilterState filterState;
    public final int cooperationId;
    public final String cooperationName;
    public final Context context;
    /**
     * Every check box and value radio button of the current layout; the "all" options are not in
     * it.
     */
    public final ArrayList<Checkable> checkables = new ArrayList<>();

    public FilterViewBuilder(FilterState filterState, int cooperationId, String cooperationName, Context context) {
        this.filterState = filterState;
        this.cooperationId = cooperationId;
        this.cooperationName = cooperationName;
        this.context = context;
    }

    public void showFilters(List<Filter> filters, ViewGroup layout) {
        layout.removeAllViews();
        // Cleared together with the views, so it never holds controls of an earlier layout.
        checkables.clear();
        if (filters == null) {
            return;
        }
        for (Filter filter : filters) {
            // A cooperation id of zero or less hides the filters with id "7" and "8"; their values
            // are not shown at all.
            if (cooperationId <= 0 && ("7".equals(filter.filterId) || "8".equals(filter.filterId))) {
                continue;
            }
            TextView title = new TextView(context);
            title.setText(filter.filterName);
            layout.addView(title);
            if (filter.multipleChoice) {
                for (FilterValue value : filter.filterValueList) {
                    CheckBox box = new CheckBox(context);
                    box.setText(value.description);
                    // The state is preset before the listener is attached, so restoring a
                    // selection does not write it back into the state.
                    box.setChecked(isSelected(filter, value));
                    box.setOnCheckedChangeListener((button, checked) -> {
                        if (checked) {
                            select(filter, value, false);
                        } else {
                            deselect(filter, value);
                        }
                    });
                    checkables.add(box);
                    layout.addView(box);
                }
            } else {
                RadioGroup group = new RadioGroup(context);
                RadioButton all = new RadioButton(context);
                all.setId(View.generateViewId());
                all.setText(R.string.filter_all);
                group.addView(all);
                // Starts at "all", so a filter with no selected value shows "all"; if several of
                // its values are selected, the last one in list order is checked.
                int checkedId = all.getId();
                for (FilterValue value : filter.filterValueList) {
                    RadioButton radio = new RadioButton(context);
                    radio.setId(View.generateViewId());
                    radio.setText(value.description);
                    // The tag carries the value to the change listener; "all" has no tag, which
                    // the listener reads as "clear this filter".
                    radio.setTag(value);
                    group.addView(radio);
                    checkables.add(radio);
                    if (isSelected(filter, value)) {
                        checkedId = radio.getId();
                    }
                }
                // Checked before the listener is set, so the initial check does not change the
                // state.
                group.check(checkedId);
                group.setOnCheckedChangeListener((radioGroup, id) -> {
                    Object value = radioGroup.findViewById(id).getTag();
                    if (value == null) {
                        deselectAll(filter);
                    } else {
                        select(filter, (FilterValue) value, true);
                    }
                });
                layout.addView(group);
            }
        }
    }

    private boolean isSelected(Filter filter, FilterValue value) {
        // Groups are keyed by filter name, and values are matched by valueId, not by object
        // identity.
        ArrayList<FilterItem> group = filterState.filterMap.get(filter.filterName);
        if (group != null) {
            for (FilterItem item : group) {
                if (item.value.valueId.equals(value.valueId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With single, the value replaces the filter's other values.
     */
    private void select(Filter filter, FilterValue value, boolean single) {
        FilterItem item = new FilterItem();
        item.filterId = filter.filterId;
        item.name = filter.filterName;
        item.multipleChoice = filter.multipleChoice;
        item.value = value;
        if (single) {
            // Iterates over a copy so items can be removed from the list while looping.
            for (FilterItem selected : new ArrayList<>(filterState.selectedFilters)) {
                if (selected.name.equals(item.name)) {
                    filterState.selectedFilters.remove(selected);
                }
            }
        }
        ArrayList<FilterItem> old = filterState.filterMap.get(item.name);
        // A new list is always put into the map. Example: the group holds [A]; selecting B with
        // multiple choice gives [A, B], with single gives [B].
        ArrayList<FilterItem> group = old == null || single ? new ArrayList<>() : new ArrayList<>(old);
        group.add(item);
        filterState.selectedFilters.add(item);
        filterState.filterMap.put(item.name, group);
        filterState.updateEmptyState();
    }

    private void deselect(Filter filter, FilterValue value) {
        // Rebuilt from selectedFilters: it keeps this filter's items whose valueId differs from
        // the removed one.
        ArrayList<FilterItem> group = new ArrayList<>();
        for (FilterItem item : new ArrayList<>(filterState.selectedFilters)) {
            if (item.name.equals(filter.filterName)) {
                if (item.value.valueId.equals(value.valueId)) {
                    filterState.selectedFilters.remove(item);
                } else {
                    group.add(item);
                }
            }
        }
        if (group.isEmpty()) {
            // An empty group drops the key, so the map holds no empty lists.
            filterState.filterMap.remove(filter.filterName);
        } else {
            filterState.filterMap.put(filter.filterName, group);
        }
        filterState.updateEmptyState();
    }

    private void deselectAll(Filter filter) {
        for (FilterItem item : new ArrayList<>(filterState.selectedFilters)) {
            if (item.name.equals(filter.filterName)) {
                filterState.selectedFilters.remove(item);
            }
        }
        // Clears the key as well, so the map and the flat list stay in step.
        if (filterState.filterMap.containsKey(filter.filterName)) {
            filterState.filterMap.remove(filter.filterName);
        }
        filterState.updateEmptyState();
    }
}
