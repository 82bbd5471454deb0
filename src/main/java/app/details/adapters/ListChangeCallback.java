/*
 * Forwards changes in the observable offer list to TyreDetailsAdapter as RecyclerView
 * notifications, so only the affected rows are redrawn. TyreDetailsAdapter registers it in its
 * constructor.
 */
package app.details.adapters;

import binding.ObservableList;

import zensalor.TyreOffer;

public final class ListChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<TyreOffer>> {
    public final TyreDetailsAdapter adapterHolder;

    public ListChangeCallback(TyreDetailsAdapter adapter) {
        this.adapterHolder = adapter;
    }

    @Override
    public final void onChanged(ObservableList<TyreOffer> observableList) {
        this.adapterHolder.notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeChanged(ObservableList<TyreOffer> observableList, int i, int i2) {
        this.adapterHolder.notifyItemRangeChanged(i, i2);
    }

    @Override
    public final void onItemRangeInserted(ObservableList<TyreOffer> observableList, int i, int i2) {
        this.adapterHolder.notifyItemRangeInserted(i, i2);
    }

    /**
     * A move is reported as a removal at the first index followed by an insertion at the second,
     * both with the count given last. For example, (2, 5, 1) removes one row at 2 and inserts one
     * at 5.
     */
    @Override
    public final void onItemRangeMoved(ObservableList<TyreOffer> observableList, int i, int i2, int i3) {
        TyreDetailsAdapter tyreDetailsAdapter = this.adapterHolder;
        tyreDetailsAdapter.notifyItemRangeRemoved(i, i3);
        tyreDetailsAdapter.notifyItemRangeInserted(i2, i3);
    }

    @Override
    public final void onItemRangeRemoved(ObservableList<TyreOffer> observableList, int i, int i2) {
        this.adapterHolder.notifyItemRangeRemoved(i, i2);
    }
}
