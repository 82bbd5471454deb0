/*
 * Consumes the results of TyreListPresenter's requests, with kind choosing the role: 0 passes a
 * sorter list to setSorters, 1 handles a search response, any other kind handles an error. A
 * response is tracked, then either shown through applyResponse and appendTyres or, when it has no
 * results and a snapshot from an earlier non-empty response exists, used to roll the filter state
 * back to that snapshot. Errors reset loading and the result count and raise the retry state.
 */
package app.search;

import app.analytics2.TrackingEvent;

import binding.ObservableInt;
import binding.ObservableMap;

import com.lanvovan.tyre24.network.models.tyres.SearchResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class SearchResultCallback implements Consumer {
  public final int kind;
  public final TyreListPresenter presenter;
  public SearchResultCallback(TyreListPresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }
  @Override public final void accept(Object result) {
    switch (kind) {
      case 0: {
        ArrayList sorters = (ArrayList) result;
        final TyreListPresenter presenter = this.presenter;
        presenter.setSorters(sorters);
        break;
      }
      case 1: {
        SearchResponse value = (SearchResponse) result;
        final TyreListPresenter presenter = this.presenter;
        final Integer maxResult = value.tyreListMaxResult;
        // The title event goes out at most once per presenter, and only when titleEnabled is set.
        if (!presenter.titleSent) {
          if(presenter.titleEnabled) {
            presenter.titleSent = true;
            presenter.tracker.trackEvent(new TrackingEvent(presenter.sessionId, presenter.countryCode, maxResult, presenter.cachedFlag));
          }
        }

        final String keyword = presenter.sorterId;
        final FilterState filterState = presenter.filterState;
        final boolean filterStateb = 0 != filterState.selectedFilters.size();
        final Integer pageIndex = presenter.pageIndex;
        // The offset matches the one loadPage requested: page 2 gives 40.
        Integer val2 = pageIndex * 20;
        presenter.tracker.trackEvent(new TrackingEvent(presenter.sessionId, maxResult, keyword, filterStateb, val2));
        if(maxResult == 0) {
          // pendingFilters, savedFilters and pendingTotal are set by applyResponse only after a
          // response with tyres, so with no earlier non-empty response this branch shows the empty
          // result like any other.
          if ((null == presenter.pendingFilters || null == presenter.savedFilters) && presenter.pendingTotal <= 0) {
            SearchResponse value1 = value;
            final TyreListPresenter presenter1 = this.presenter;
            presenter1.applyResponse(value1);
            // Page 0 starts a new list, so old rows and the header flags are reset; later pages
            // append.
            if(pageIndex == 0) {
              presenter1.items.clear();
              presenter1.tyres.clear();
              presenter1.primaryShown = false;
              presenter1.secondaryShown = false;
            }
            presenter1.appendTyres(value1.tyreList);
            presenter1.loadingState.set(false);
            break;
          } else {
            // no results: restore the previous filter selection
            if (null != presenter.pendingFilters && null != presenter.savedFilters) {
              final ObservableMap filterMap = filterState.filterMap;
              filterState.selectedFilters.clear();
              filterState.selectedFilters.addAll(presenter.pendingFilters);
              // The event carries the number of filter groups that led to the empty result,
              // counted before the map is restored.
              presenter.tracker.trackEvent(new TrackingEvent(Integer.valueOf(filterMap.size()), "Automatic"));
              filterMap.clear();
              filterMap.putAll(presenter.savedFilters);
              // Clearing the snapshot means a second empty result in a row is shown instead of
              // rolled back again.
              presenter.savedFilters = null;
              presenter.pendingFilters = null;
            }
            if (presenter.pendingTotal > 0) {
              presenter.amount.set(presenter.pendingTotal);
              presenter.pendingTotal = 0;
            }
            filterState.updateEmptyState();
            filterState.loadingFlag.set(true);
          }
        } else {
          SearchResponse value1 = value;
          final TyreListPresenter presenter1 = this.presenter;
          presenter1.applyResponse(value1);
          if(pageIndex == 0) {
            presenter1.items.clear();
            presenter1.tyres.clear();
            presenter1.primaryShown = false;
            presenter1.secondaryShown = false;
          }
          presenter1.appendTyres(value1.tyreList);
          presenter1.loadingState.set(false);
        }
        break;
      }
      default: {
        Throwable error = (Throwable) result;
        final TyreListPresenter presenter = this.presenter;
        error.printStackTrace();
        presenter.loadingState.set(false);
        presenter.maxResults = 0;
        presenter.notifyPropertyChanged(68);
        final ObservableInt retryState = presenter.retryState;
        // When retryState is already 1, notifyChange is called so observers still hear about the
        // repeated failure.
        if(retryState.value != 1) {
          retryState.set(1);
        } else {
          retryState.notifyChange();
        }
      }
    }
  }
}
