package app.search;

import functions.Consumer;

import java.util.ArrayList;

/**
 * Error handler for the top-tyre request: it clears the list and stops the loading state.
 */
public final class TyreLoadCallback implements Consumer {
  public final SearchViewModel viewModel;
  public final boolean        firstPage;

  public TyreLoadCallback(SearchViewModel viewModel, boolean firstPage) {
    this.viewModel = viewModel;
    this.firstPage = firstPage;
  }

  @Override
  public final void accept(Object value) {
    final Throwable error = (Throwable) value;
    // The previous results are replaced by an empty list rather than left in place.
    viewModel.tyres.j(new ArrayList());
    viewModel.loading.j(false);
    if (!firstPage) {
      // Only later pages set the total to 1; a failed first page leaves the total unchanged.
      viewModel.total.j(1);
    }
  }
}
