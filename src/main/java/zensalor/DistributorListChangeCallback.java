package zensalor;

import binding.ObservableArrayList;
import binding.ObservableList;

public final class DistributorListChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<TyreOffer>> {
    public final FilterState filterState;

    public DistributorListChangeCallback(FilterState filterState) {
        this.filterState = filterState;
    }

    @Override
    public final void onChanged(ObservableList<TyreOffer> observableList) {
    }

    @Override
    public final void onItemRangeChanged(ObservableList<TyreOffer> observableList, int positionStart, int itemCount) {
    }

    /**
     * Rebuilds initialKeys in full rather than applying the given range, taking the secondary
     * list when sellerMode is true and the primary list otherwise; clearing first keeps entries
     * from doubling.
     */
    @Override
    public final void onItemRangeInserted(ObservableList<TyreOffer> observableList, int positionStart, int itemCount) {
        this.filterState.initialKeys.clear();
        ObservableArrayList offers = this.filterState.offerStore.getList(this.filterState.sellerMode);
        this.filterState.initialKeys.addAll(offers);
        this.filterState.updateVisibleKeys();
        this.filterState.notifyChange();
    }

    @Override
    public final void onItemRangeMoved(ObservableList<TyreOffer> observableList, int fromPosition, int toPosition, int itemCount) {


    }

    @Override
    public final void onItemRangeRemoved(ObservableList<TyreOffer> observableList, int positionStart, int itemCount) {


    }
}
