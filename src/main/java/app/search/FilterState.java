/*
 * Bindable holder of the search filter selection: a map from key to filter items, the selected
 * items, and two flags that SearchResultCallback sets.
 */
package app.search;

import binding.Bindable;
import binding.ObservableArrayList;
import binding.ObservableBoolean;
import binding.ObservableMap;

import filters.FilterItem;

import java.util.ArrayList;

public final class FilterState extends Bindable {
  public final ObservableBoolean          emptyState    = new ObservableBoolean();
  public final ObservableBoolean          loadingFlag   = new ObservableBoolean();
  public final ObservableMap<String, ArrayList<FilterItem>> filterMap      = new ObservableMap<>();
  public final ObservableArrayList<FilterItem>   selectedFilters = new ObservableArrayList<>();

  public final void updateEmptyState() {
    // emptyState becomes true when the map has at least one entry and false when it is empty.
    final boolean hasFilters = filterMap.size() > 0;
    emptyState.set(hasFilters);
    notifyPropertyChanged(75);
  }
}
