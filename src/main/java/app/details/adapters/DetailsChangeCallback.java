/*
 * Pushes a row's quantity change into the details state's selected offer. TyreDetailsAdapter adds
 * this callback to a row's amount observable on attach and removes it on detach. When the amount
 * changes, the new int goes into the selected offer's displayMode, and the distributor's stock,
 * country, country code, price list, data list and shipping costs are copied onto that offer.
 */
package app.details.adapters;

import binding.ListenerEvent;
import binding.ObservableInt;

import zensalor.ListState;
import zensalor.TyreOffer;

public final class DetailsChangeCallback extends ListenerEvent.OnPropertyChangedCallback {
    public final TyreDetailsAdapter adapterHolder;

    public DetailsChangeCallback(TyreDetailsAdapter adapter) {
        this.adapterHolder = adapter;
    }

    @Override
    public final void onPropertyChanged(int i, ListenerEvent event) {
        ListState details = this.adapterHolder.details;
        // Nothing happens when no details state is set or no offer is selected. The update always
        // targets the selected offer, whichever row fired.
        if (details != null) {
            TyreOffer offer = (TyreOffer) details.selectedOffer;
            if (offer != null) {
                // The sender must be an ObservableInt, or this cast throws.
                ObservableInt observableInt = (ObservableInt) event;
                offer.displayMode = observableInt.value;
                offer.stock = offer.distributor.stock;
                // Each changed field is followed by its own notifyPropertyChanged id, so bound views pick
                // up the new value.
                offer.notifyPropertyChanged(79);
                offer.country = offer.distributor.country;
                offer.notifyPropertyChanged(16);
                offer.countryCode = offer.distributor.countryCode;
                offer.notifyPropertyChanged(17);
                offer.applyPriceList(offer.distributor.priceList);
                offer.applyDataList(offer.distributor.dataList);
                offer.applyShippingCosts(offer.distributor.shippingCosts);
            }
        }
    }
}
