/*
 * Loads the distributors offering one tyre, turns them into TyreOffer objects and chooses one as
 * selected. requestDistributors builds a query from the tyre and a postcode, fetches on an io
 * thread, and hands results on the main thread to a DistributorSuccessHandler and errors to a
 * ClickHandler. loadDistributors fills the two observable lists that getList and keysFor return by
 * mode. The constructor's options are passed unchanged to every TyreOffer it builds.
 */
package zensalor;

import app.network.TyresService;
import binding.Bindable;
import binding.ObservableArrayList;
import binding.ObservableBoolean;
import binding.ObservableInt;
import callbacks.DistributorSuccessHandler;
import config.AppConstants;
import app.handlers.ClickHandler;
import app.search.TyreDetailState;



import com.lanvovan.tyre24.network.models.generic.Address;
import com.lanvovan.tyre24.network.models.generic.Addresses;
import com.lanvovan.tyre24.network.models.tyres.Distributor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DistributorStore extends Bindable implements Serializable {
    public final Addresses addresses;
    public final boolean allowDirect;
    public final String country;
    public final ArrayList<Distributor> distributors = new ArrayList<>();
    public final boolean hasFilter;
    public final boolean includeAll;
    public final int quantity;
    public final boolean requireCooperation;
    /**
     * Set only when a load has at least one distributor; an empty list leaves the previous choice
     * in place.
     */
    public TyreOffer selected;
    public final boolean showAvailable;
    /**
     * loadDistributors appends here without clearing first, so each load adds to what earlier
     * loads put in.
     */
    public final ObservableArrayList primaryList = new ObservableArrayList<>();
    /**
     * Holds a separate, secondary-flagged offer for each distributor whose offer returns true from
     * isShippingAllowed for any of 2 to 6.
     */
    public final ObservableArrayList secondaryList = new ObservableArrayList<>();
    public final ObservableInt loadingState = new ObservableInt();
    public final ObservableBoolean loading = new ObservableBoolean(false);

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





    public final ObservableArrayList getList(boolean secondary) {
        return secondary ? this.secondaryList : this.primaryList;
    }

    /** The offers of the mode, as the filter rows read them: the same as {@link #getList}. */
    public final ObservableArrayList keysFor(boolean secondary) {
        return getList(secondary);
    }

    /**
     * Replaces distributors with the given list. For a non-empty list it builds offers, chooses
     * selected, appends to both lists and returns early; only an empty list reaches the
     * loadingState update at the end.
     */
    public final void loadDistributors(int minStock, List distributors) {
        this.distributors.clear();
        this.distributors.addAll(distributors);
        if (!distributors.isEmpty()) {
            List primaryOffers = new ArrayList();
            List secondaryOffers = new ArrayList();
            Iterator it = distributors.iterator();

            while (true) {
                if (!it.hasNext()) {
                    // Prefer own stock, then a cooperation partner, then the cheapest offer with enough stock.
                    this.selected = null;

                    // Each break selection skips all later steps, so the first rule that finds an
                    // offer wins; after the own-stock check, a quantity of 0 or below skips
                    // straight to the cheapest-offer fallback.
                    selection:
                    {
                        for (Object item : primaryOffers) {
                            TyreOffer offer = (TyreOffer) item;
                            if (offer.ownStock) {
                                this.selected = offer;
                                break selection;
                            }
                        }

                        if (this.quantity > 0) {
                            for (Object item : primaryOffers) {
                                TyreOffer offer = (TyreOffer) item;
                                if (this.hasFilter && offer.supportedKeys.contains("is_my_cooperation") && offer.stock >= minStock) {
                                    this.selected = offer;
                                    break selection;
                                }
                            }

                            // Same as the previous loop but ignoring stock, so a cooperation offer
                            // short of minStock still beats every non-cooperation offer.
                            for (Object item : primaryOffers) {
                                TyreOffer offer = (TyreOffer) item;
                                if (this.hasFilter && offer.supportedKeys.contains("is_my_cooperation")) {
                                    this.selected = offer;
                                    break selection;
                                }
                            }

                            if (this.requireCooperation) {
                                for (Object item : primaryOffers) {
                                    TyreOffer offer = (TyreOffer) item;
                                    if (offer.stock >= minStock) {
                                        this.selected = offer;
                                        break selection;
                                    }
                                }
                            } else {
                                // With requireCooperation false no stock-only pass runs; this sets
                                // loadingState to 2, notifies property 76 and falls through to the
                                // cheapest-offer fallback.
                                this.loadingState.set(2);
                                notifyPropertyChanged(76);
                            }
                        }

                        if (!primaryOffers.isEmpty()) {
                            // Starts from the first offer and moves only to a strictly cheaper one
                            // with enough stock. With minStock 4 and offers priced 100 (stock 0),
                            // 80 (stock 5), 90 (stock 5), the result is 80; with 80 (stock 0) and
                            // 100 (stock 5), the first offer stays.
                            this.selected = (TyreOffer) primaryOffers.get(0);
                            for (Object item : primaryOffers) {
                                TyreOffer offer = (TyreOffer) item;
                                Double ekPrice = offer.ekPrice;
                                TyreOffer current = this.selected;
                                // Unboxing ekPrice cannot fail here because offers with a null
                                // ekPrice never enter primaryOffers.
                                if (current != null && current.ekPrice != null && ekPrice < this.selected.ekPrice && offer.stock >= minStock) {
                                    this.selected = offer;
                                }
                            }
                        }
                    }

                    // The lists grow only after selected is set, so code reacting to the additions
                    // sees the final choice.
                    this.primaryList.addAll(primaryOffers);
                    this.secondaryList.addAll(secondaryOffers);
                    return;
                }

                Distributor distributor = (Distributor)it.next();
                TyreOffer offer = new TyreOffer(distributor, this.includeAll, this.country, this.quantity, this.showAvailable, minStock, this.allowDirect);
                // An offer without ekPrice is logged and left out of both lists.
                if (offer.ekPrice == null) {
                    String msg = "The EKPrice is null for the " + distributor.distributorId + "distributor ID";
                    FirebaseCrashlytics.getInstance().log(msg);
                } else {
                    primaryOffers.add(offer);
                    if (offer.isShippingAllowed(2) || offer.isShippingAllowed(3) || offer.isShippingAllowed(4) || offer.isShippingAllowed(5) || offer.isShippingAllowed(6)) {
                        // A second, distinct TyreOffer is built so that flagging it secondary
                        // leaves the primary copy untouched.
                        TyreOffer secondOffer = new TyreOffer(distributor, this.includeAll, this.country, this.quantity, this.showAvailable, minStock, this.allowDirect);
                        secondOffer.secondary = true;
                        secondaryOffers.add(secondOffer);
                    }
                }
            }
        }

        // Runs only when the given list was empty.
        this.loadingState.set(2);
        this.loadingState.notifyChange();
    }

    public final void requestDistributors(TyresService apiClient, TyreDetailState tyreDetailState) {
        String op = tyreDetailState.getTyreCategory() + tyreDetailState.tyre.idT24;
        String platform = AppConstants.platform;
        String language = AppConstants.language;
        Addresses addresses = this.addresses;
        Address address = addresses.delivery;
        String code;
        // Takes the delivery postcode when both the address and its postcode exist, else the
        // invoice postcode, else an empty string.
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

        Observable<List<Distributor>> observable = apiClient.fetchDistributors(platform, language, op, code);
        // loading is raised before subscribe, so it is already true when either handler runs.
        this.loading.set(true);
        Observable<List<Distributor>> scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DistributorSuccessHandler successHandler = new DistributorSuccessHandler(this, 3, tyreDetailState);
        ClickHandler errorHandler = new ClickHandler(13, this);
        scheduled.subscribe(successHandler, errorHandler);
    }
}
