/*
 * Bindable store of filter and matchcode lists plus an integer loading state, which FilterCallback
 * fills and updates.
 */
package app.search;

import binding.Bindable;
import binding.ObservableArrayList;
import binding.ObservableBoolean;
import binding.ObservableInt;

import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.lanvovan.tyre24.network.models.tyres.Matchcode;

public final class FilterStore extends Bindable {
  /**
   * Set to 1 by a kind-0 FilterCallback when its request fails.
   */
  public final ObservableInt          loadingState = new ObservableInt();
  public final ObservableArrayList<Filter>    filters;
  public final ObservableArrayList<Matchcode> matchcodes;
  public FilterStore() {
    // This ObservableBoolean is not stored anywhere.
    new ObservableBoolean();
    this.filters = new ObservableArrayList<>();
    this.matchcodes = new ObservableArrayList<>();
  }
}
