package app.search;

import binding.Bindable;
import binding.LoadingEvent;
import binding.MutableList;
import binding.ObservableInt;

import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.lanvovan.tyre24.network.models.tyres.Matchcode;

/**
 * Filter and matchcode lists with a loading state that FilterCallback sets to 1 on error.
 */
public final class FilterStore extends Bindable {
  public final ObservableInt          loadingState = new ObservableInt();
  public final MutableList<Filter>    filters;
  public final MutableList<Matchcode> matchcodes;
  public FilterStore() {
    // This LoadingEvent is not stored anywhere.
    new LoadingEvent();
    this.filters = new MutableList<>();
    this.matchcodes = new MutableList<>();
  }
}
