package zensalor;

import N1.k_2;
import N1.o_2;

public final class DistributorListChangeCallback extends o_2.a_2<o_2<TyreOffer>> {
    public final FilterState filterState;

    public DistributorListChangeCallback(FilterState filterState) {
        this.filterState = filterState;
    }

    @Override
    public final void c(o_2<TyreOffer> observableList) {
    }

    @Override
    public final void d(o_2<TyreOffer> observableList, int positionStart, int itemCount) {
    }

    /**
     * Rebuilds visibleOffers in full rather than applying the given range, taking the secondary
     * list when sellerMode is true and the primary list otherwise; clearing first keeps entries
     * from doubling.
     */
    @Override
    public final void e(o_2<TyreOffer> observableList, int positionStart, int itemCount) {
        this.filterState.visibleOffers.clear();
        k_2 offers = this.filterState.offerStore.getList(this.filterState.sellerMode);
        this.filterState.visibleOffers.addAll(offers);
        this.filterState.updateVisibleKeys();
        this.filterState.refresh();
    }

    @Override
    public final void f(o_2<TyreOffer> observableList, int fromPosition, int toPosition, int itemCount) {


    }

    @Override
    public final void g(o_2<TyreOffer> observableList, int positionStart, int itemCount) {


    }
}
