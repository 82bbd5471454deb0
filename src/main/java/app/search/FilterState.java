package app.search;

import binding.Bindable;
import binding.LoadingEvent;
import binding.MutableList;
import binding.ObservableMap;

import items.FilterItem;

import java.util.ArrayList;

/**
 * Current filter selection as a map keyed by filter, with a flat list of the selected items.
 */
public final class FilterState extends Bindable {
  public final LoadingEvent               emptyState    = new LoadingEvent();
  public final LoadingEvent               loadingFlag   = new LoadingEvent();
  public final ObservableMap<String, ArrayList<FilterItem>> filterMap      = new ObservableMap<>();
  public final MutableList<FilterItem>           selectedFilters = new MutableList<>();

  public final void updateEmptyState() {
    // Empty state is true when at least one filter group exists, despite the name.
    final boolean hasFilters = filterMap.count > 0;
    emptyState.set(hasFilters);
    notifyPropertyChanged(75);
  }
}
