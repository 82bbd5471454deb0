package zensalor;

import api.ApiClient;
import callbacks.DistributorSuccessHandler;
import config.AppConstants;
import app.handlers.ClickHandler;
import app.search.TyreDetailState;

import F7.j;

import N1.k_2;
import N1.m_2;
import N1.n_2;

import com.lanvovan.tyre24.network.models.generic.Address;
import com.lanvovan.tyre24.network.models.generic.Addresses;
import com.lanvovan.tyre24.network.models.tyres.Distributor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m5.p_2;
import m5.s_2;
import m5.v_2;

/**
 * Holds the offers built from a distributor list, split into a primary and a secondary list, and
 * the offer preselected among them.
 */
public final class DistributorStore extends N1.a_2 implements Serializable {
    public final Addresses addresses;
    public final boolean allowDirect;
    public final String country;
    public final ArrayList<Distributor> distributors = new ArrayList<>();
    public final boolean hasFilter;
    public final boolean includeAll;
    public final int quantity;
    public final boolean requireCooperation;
    public TyreOffer selected;
    public final boolean showAvailable;
    public final k_2 primaryList = new k_2<>();
    public final k_2 secondaryList = new k_2<>();
    public final n_2 loadingState = new n_2();
    public final m_2 loading = new m_2(false);

    public DistributorStore(boolean includeAll, String country, Addresses addresses, int quantity, boolean hasFilter, boolean requireCooperation, boolean showAvailable, boolean allowDirect) {

        this.includeAll = includeAll;
        this.country = country;
        this.addresses = addresses;
        this.quantity = quantity;
        this.hasFilter = hasFilter;
        this.requireCooperation = requireCooperation;
        this.showAvailable = showAvailable;
        this.allowDirect = allowDirect;
    }





    /**
     * true gives the secondary copies, false the main offers.
     */
    public final k_2 getList(boolean secondary) {
        return secondary ? this.secondaryList : this.primaryList;
    }

    /**
     * Replaces the distributor copy; primaryList and secondaryList are appended to here, never
     * cleared.
     */
    public final void loadDistributors(int minStock, List distributors) {
        this.distributors.clear();
        this.distributors.addAll(distributors);
        // With an empty list nothing is added and selected keeps its previous value.
        if (!distributors.isEmpty()) {
            List primaryOffers = new ArrayList();
            List secondaryOffers = new ArrayList();
            Iterator it = distributors.iterator();

            // When the iterator runs out, the block below picks an offer and returns, so the
            // loadingState update after the loop runs only for an empty list.
            while (true) {
                if (!it.hasNext()) {
                    // Prefer own stock, then a cooperation partner, then the cheapest offer with enough stock.
                    this.selected = null;

                    selection:
                    {
                        // An own-stock offer wins first, whatever its stock or the quantity.
                        for (Object item : primaryOffers) {
                            TyreOffer offer = (TyreOffer) item;
                            if (offer.ownStock) {
                                this.selected = offer;
                                break selection;
                            }
                        }

                        // A quantity of 0 or less skips the cooperation and stock passes and goes
                        // straight to the price comparison.
                        if (this.quantity > 0) {
                            for (Object item : primaryOffers) {
                                TyreOffer offer = (TyreOffer) item;
                                // A cooperation offer needs hasFilter and the is_my_cooperation
                                // key; one with at least minStock beats the first cooperation
                                // offer found by the next loop.
                                if (this.hasFilter && offer.supportedKeys.contains("is_my_cooperation") && offer.stock >= minStock) {
                                    this.selected = offer;
                                    break selection;
                                }
                            }

                            for (Object item : primaryOffers) {
                                TyreOffer offer = (TyreOffer) item;
                                if (this.hasFilter && offer.supportedKeys.contains("is_my_cooperation")) {
                                    this.selected = offer;
                                    break selection;
                                }
                            }

                            // If no offer has enough stock, or cooperation is not required,
                            // selection falls through to the cheapest offer.
                            if (this.requireCooperation) {
                                for (Object item : primaryOffers) {
                                    TyreOffer offer = (TyreOffer) item;
                                    if (offer.stock >= minStock) {
                                        this.selected = offer;
                                        break selection;
                                    }
                                }
                            } else {
                                this.loadingState.e(2);
                                d(76);
                            }
                        }

                        // Starts at the first offer and moves only to a cheaper one with at least
                        // minStock. Example: prices 50 (stock 1), 40 (stock 4), 30 (stock 2) with
                        // minStock 4 select 40.
                        if (!primaryOffers.isEmpty()) {
                            this.selected = (TyreOffer) primaryOffers.get(0);
                            for (Object item : primaryOffers) {
                                TyreOffer offer = (TyreOffer) item;
                                Double ekPrice = offer.ekPrice;
                                TyreOffer current = this.selected;
                                if (current != null && current.ekPrice != null && ekPrice < this.selected.ekPrice && offer.stock >= minStock) {
                                    this.selected = offer;
                                }
                            }
                        }
                    }

                    this.primaryList.addAll(primaryOffers);
                    this.secondaryList.addAll(secondaryOffers);
                    return;
                }

                Distributor distributor = (Distributor)it.next();
                TyreOffer offer = new TyreOffer(distributor, this.includeAll, this.country, this.quantity, this.showAvailable, minStock, this.allowDirect);
                // Offers without an ekPrice are logged and left out of both lists, so the unboxing
                // in the price comparison never meets null.
                if (offer.ekPrice == null) {
                    String msg = "The EKPrice is null for the " + distributor.distributorId + "distributor ID";
                    j.f("msg", msg);
                    v_2 tracker = i5.d_2.a().a;
                    long timestamp = System.currentTimeMillis() - tracker.d;
                    s_2 reporter = tracker.g;
                    p_2 logTask = new p_2(reporter, timestamp, msg);
                    reporter.e.a(logTask);
                } else {
                    primaryOffers.add(offer);
                    if (offer.isShippingAllowed(2) || offer.isShippingAllowed(3) || offer.isShippingAllowed(4) || offer.isShippingAllowed(5) || offer.isShippingAllowed(6)) {
                        // The secondary entry is a separate TyreOffer, so marking it secondary
                        // leaves the primary offer unchanged.
                        TyreOffer secondOffer = new TyreOffer(distributor, this.includeAll, this.country, this.quantity, this.showAvailable, minStock, this.allowDirect);
                        secondOffer.secondary = true;
                        secondaryOffers.add(secondOffer);
                    }
                }
            }
        }

        this.loadingState.e(2);
        this.loadingState.c();
    }

    public final void requestDistributors(ApiClient apiClient, TyreDetailState tyreDetailState) {
        // Category and idT24 are joined without a separator.
        String op = tyreDetailState.getTyreCategory() + tyreDetailState.tyre.idT24;
        String apiKey = AppConstants.API_KEY;
        String apiSecret = AppConstants.API_SECRET;
        Addresses addresses = this.addresses;
        Address address = addresses.delivery;
        String code;
        // Postcode comes from the delivery address, else the invoice address, else an empty
        // string.
        if (address == null || (code = address.postCode) == null) {
            Address address2 = addresses.invoice;
            if (address2 != null) {
                code = address2.postCode;
                if (code == null) {
                    code = "";
                }
            } else {
                code = "";
            }
        }

        X6.e_2<List<Distributor>> observable = apiClient.fetchDistributors(apiKey, apiSecret, op, code);
        this.loading.e(true);
        X6.e_2 scheduled = observable.n(p7.a_2.c).k(Z6.a_2.a());
        DistributorSuccessHandler successHandler = new DistributorSuccessHandler(this, 3, tyreDetailState);
        ClickHandler errorHandler = new ClickHandler(13, this);
        scheduled.c(new g7.d_2<>(successHandler, errorHandler));
    }
}
