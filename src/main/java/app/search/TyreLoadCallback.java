/*
 * Error consumer for SearchViewModel.loadMostWanted: it shows an empty list, ends loading, and
 * sets total to 1 only when firstPage is false.
 */
package app.search;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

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
    viewModel.tyres.setValue(new ArrayList());
    viewModel.loading.setValue(false);
    if (!firstPage) {
      viewModel.total.setValue(1);
    }
  }
}
