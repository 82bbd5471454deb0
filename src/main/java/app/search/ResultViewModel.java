package app.search;

import androidx.lifecycle.ViewModel;

import binding.ObservableInt;

import filters.FilterItem;

/**
 * Hands the result screen's filter selection, presenter, quantity and cooperation filters to the
 * filter sheet, which is shown in the same activity.
 */
public final class ResultViewModel extends ViewModel {
    /**
     * Each setter stores the reference it gets, so the sheet works on the result screen's own
     * objects. Each field stays null until its setter is called.
     */
    public FilterState filterState;
    public TyreListPresenter presenter;
    public ObservableInt amount;
    public FilterItem primaryFilter;
    public FilterItem secondaryFilter;

    public void setSelectedFilters(FilterState filterState) {
        this.filterState = filterState;
    }

    public void setPresenter(TyreListPresenter presenter) {
        this.presenter = presenter;
    }

    public void setAmountValue(ObservableInt amount) {
        this.amount = amount;
    }

    /**
     * The partner filter goes into primaryFilter and the other filter into secondaryFilter.
     */
    public void setCooperationPartnerFilter(FilterItem filter) {
        this.primaryFilter = filter;
    }

    public void setCooperationFilter(FilterItem filter) {
        this.secondaryFilter = filter;
    }
}
