package app.details.adapters;

import observable.ListenerEvent;
import observable.ObservableInt;

import zensalor.ListState;
import zensalor.TyreOffer;

/**
 * Syncs the selected offer with its distributor whenever an observed amount changes.
 */
public final class DetailsChangeCallback extends ListenerEvent.Callback {
    public final TyreDetailsAdapter adapterHolder;

    public DetailsChangeCallback(TyreDetailsAdapter adapter) {
        this.adapterHolder = adapter;
    }

    @Override
    public final void onChanged(int i, ListenerEvent event) {
        ListState details = this.adapterHolder.details;
        // Does nothing when there is no details state or no selected offer.
        if (details != null) {
            TyreOffer offer = (TyreOffer) details.selectedOffer;
            if (offer != null) {
                ObservableInt observableInt = (ObservableInt) event;
                // The new amount becomes the offer's display mode, and stock, country and prices
                // are then copied again from the distributor.
                offer.displayMode = observableInt.value;
                offer.stock = offer.distributor.stock;
                // Each changed field is followed by its own notifyChange id, so bound views pick
                // up the new value.
                offer.notifyChange(79);
                offer.country = offer.distributor.country;
                offer.notifyChange(16);
                offer.countryCode = offer.distributor.countryCode;
                offer.notifyChange(17);
                offer.applyPriceList(offer.distributor.priceList);
                offer.applyDataList(offer.distributor.dataList);
                offer.applyShippingCosts(offer.distributor.shippingCosts);
            }
        }
    }
}
