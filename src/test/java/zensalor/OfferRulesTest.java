package zensalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.lanvovan.tyre24.network.models.tyres.Distributor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the distributor offers rest on: how an offer reads its prices and keys, which offer
 * the store preselects, and how the filter narrows the offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfferRulesTest {

    /**
     * Builds a distributor from JSON through Gson. With a price, "ek" has minimum order 2,
     * "ek_one" is that price plus 1 (50.0 gives 51.0), and "evp_list_4" is 99.0. With null, one
     * "ek" entry with no value. Each key becomes a supported, matching data entry.
     */
    private static Distributor distributor(int id, int stock, Double ek, String... keys) {
        StringBuilder data = new StringBuilder();
        for (String key : keys) {
            // A comma goes only between entries.
            data.append(data.length() == 0 ? "" : ",").append("{\"name\":\"").append(key).append("\",\"supported\":true,\"matching\":true}");
        }
        String prices = ek == null ? "{\"type\":\"ek\",\"value\":null,\"currency\":\"EUR\"}"
                : "{\"type\":\"ek\",\"value\":" + ek + ",\"currency\":\"EUR\",\"min_order\":2},"
                + "{\"type\":\"ek_one\",\"value\":" + (ek + 1) + ",\"currency\":\"EUR\",\"min_order\":1},"
                + "{\"type\":\"evp_list_4\",\"value\":99.0,\"currency\":\"EUR\"}";
        return new Gson().fromJson("{\"distributorId\":" + id + ",\"name\":\"D" + id + "\",\"stock\":" + stock
                + ",\"country\":\"Germany\",\"countryCode\":\"de\",\"priceList\":[" + prices + "],\"dataList\":[" + data + "],"
                + "\"shippingCosts\":{\"pickup\":{\"price\":1.0},\"shipping_spedition\":{\"price\":5.0,\"estimatedDelivery\":\"2024-01-03\"}}}",
                Distributor.class);
    }

    private static TyreOffer offer(Distributor d, int displayMode) {
        // The seller "99" makes distributor 99 the own stock in these tests.
        return new TyreOffer(d, true, "99", 0, false, displayMode, false);
    }

    private static DistributorStore store(boolean hasFilter, boolean requireCooperation, int cooperationId) {
        // The same seller "99" as the offers, so distributor 99 counts as own stock here.
        return new DistributorStore(true, "99", null, cooperationId, hasFilter, requireCooperation, true, false);
    }

    @Test
    public void offerReadsPricesKeysAndQuantityByTheRules() {
        TyreOffer offer = offer(distributor(7, 10, 50.0, "payment_enabled_1", "payment_enabled_8", "is_anonymous", "unknown_key"), 4);
        // The "ek" price is taken outside display mode 1, with its minimum order; shipping adds
        // the fastest available method (spedition before pickup) to it.
        assertEquals(Double.valueOf(50.0), offer.ekPrice);
        assertEquals(2, offer.minOrder);
        // 50.0 ek plus 5.0 spedition gives 55.0.
        assertEquals(formatting.PriceFormatter.format(55.0, "EUR"), offer.shippingPriceText);
        // The price for 4 pieces is at index 3.
        assertEquals(offer.evpPrices[3], offer.getPrice(4));
        // Display mode 1 reads the single-piece price instead.
        assertEquals(Double.valueOf(51.0), offer(distributor(7, 10, 50.0), 1).ekPrice);
        // Only allowed keys become supported; method 8 also needs the marketplace key.
        assertFalse(offer.supportedKeys.contains("unknown_key"));
        assertTrue(offer.hasPaymentEnabled(1));
        // Method 8 fails because this distributor lacks the marketplace key.
        assertFalse(offer.hasPaymentEnabled(8));
        // The quantity is raised to the minimum order, capped by the stock, and 1 when disabled.
        assertEquals(2, offer.getQuantity(10, 1, false));
        // 4 wanted against a stock of 3 gives 3.
        assertEquals(3, offer.getQuantity(3, 4, false));
        assertEquals(1, offer.getQuantity(10, 4, true));
        // An anonymous distributor is shown as such, a hidden name wins over that.
        assertEquals(RuntimeEnvironment.getApplication().getString(2131886143), offer.getDisplayName(RuntimeEnvironment.getApplication()));
        // Passing false where offer() passes true gives the hidden name.
        TyreOffer hidden = new TyreOffer(distributor(8, 1, 10.0), false, "99", 0, false, 4, false);
        assertEquals(RuntimeEnvironment.getApplication().getString(2131886866), hidden.getDisplayName(RuntimeEnvironment.getApplication()));
        // Own stock is the distributor whose id is the seller id.
        assertTrue(offer(distributor(99, 1, 10.0), 4).ownStock);
    }

    @Test
    public void storePreselectsOwnStockElseCheapestWithStockAndSkipsOffersWithoutPrice() {
        // Without a cooperation the cheapest offer with at least the minimum stock is taken: 30
        // has too little stock, so 40 wins; the offer without an ek price is left out.
        DistributorStore store = store(false, false, 0);
        // The first argument is the stock needed for preselection: distributor 2 holds 2 of 4, and
        // distributor 4 has no ek price, so 3 offers remain.
        store.loadDistributors(4, Arrays.asList(distributor(1, 10, 50.0), distributor(2, 2, 30.0), distributor(3, 5, 40.0), distributor(4, 9, null)));
        assertEquals(3, store.primaryList.size());
        assertEquals(3, store.selected.distributor.distributorId);

        // Own stock wins over any price.
        DistributorStore own = store(false, false, 0);
        // Distributor 99 wins with no stock and the higher price.
        own.loadDistributors(4, Arrays.asList(distributor(1, 10, 20.0), distributor(99, 0, 80.0)));
        assertEquals(99, own.selected.distributor.distributorId);

        // With a cooperation whose filter is on, a cooperation offer wins; with a removable
        // filter and none of them, the first offer with enough stock.
        DistributorStore cooperation = store(true, true, 5);
        cooperation.loadDistributors(1, Arrays.asList(distributor(1, 10, 20.0), distributor(2, 10, 80.0, "is_my_cooperation")));
        assertEquals(2, cooperation.selected.distributor.distributorId);
        DistributorStore removable = store(false, true, 5);
        // With 4 needed, distributor 1 has too little and distributor 2 comes first, so it wins
        // over the cheaper distributor 3.
        removable.loadDistributors(4, Arrays.asList(distributor(1, 2, 20.0), distributor(2, 10, 80.0), distributor(3, 10, 30.0)));
        assertEquals(2, removable.selected.distributor.distributorId);
    }

    @Test
    public void emptyLookupReportsStateTwoAndKeepsNoOffer() {
        DistributorStore store = store(false, true, 1);
        List<Integer> states = new ArrayList<>();
        // The listener records every value, so the test sees that state 2 was published, not only
        // that it is the final value.
        store.loadingState.addListener(new binding.ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, binding.ListenerEvent sender) {
                states.add(((binding.ObservableInt) sender).value);
            }
        });
        store.loadDistributors(4, new ArrayList<>());
        assertEquals(2, store.loadingState.value);
        assertTrue(states.contains(2));
        assertNull(store.selected);
        assertTrue(store.primaryList.isEmpty());
    }

    @Test
    public void filterKeepsOffersWithEverySelectedKeyAndResetRestoresThem() {
        DistributorStore store = store(false, true, 0);
        store.loadDistributors(1, Arrays.asList(
                distributor(1, 1, 10.0, "payment_enabled_1", "free_shipping_minimum_one"),
                distributor(2, 4, 11.0, "payment_enabled_1", "payment_enabled_2", "free_shipping_minimum_two"),
                distributor(3, 4, 12.0, "payment_enabled_2", "marketplace_distributor")));
        FilterState filter = new FilterState(store, false, 0, null, null, false, false);

        filter.selectedKeys.add("payment_enabled_2");
        filter.filterOffers();
        // Only distributors 2 and 3 carry payment_enabled_2.
        assertEquals(Arrays.asList(2, 3), ids(store));
        assertTrue(filter.getHasActiveFilters());

        // Free shipping from two pieces needs that key (or the one-piece key) and a stock of two.
        filter.reset();
        filter.selectedKeys.add("free_shipping_minimum_two");
        filter.filterOffers();
        // Distributor 1 has only the one-piece key with a stock of 1; distributor 2 has the
        // two-piece key with a stock of 4.
        assertEquals(Arrays.asList(2), ids(store));

        // Selecting the marketplace key removes the marketplace distributors.
        filter.reset();
        filter.selectedKeys.add("marketplace_distributor");
        filter.filterOffers();
        // Distributor 3 carries the marketplace key.
        assertEquals(Arrays.asList(1, 2), ids(store));

        filter.reset();
        assertEquals(Arrays.asList(1, 2, 3), ids(store));
        assertFalse(filter.getHasActiveFilters());
        // After a reset, the unfiltered list is the primary list itself.
        assertSame(store.primaryList, store.getList(false));
    }

    @Test
    public void aFreeShippingThresholdIsOfferedOnlyWhereOneOfferMeetsIt() {
        // One offer has the one-piece key but a single piece; the other has stock but no key.
        DistributorStore store = store(false, true, 0);
        store.loadDistributors(1, Arrays.asList(distributor(1, 1, 10.0, "free_shipping_minimum_one"), distributor(2, 5, 11.0)));
        FilterState filter = new FilterState(store, false, 0, null, null, false, false);
        // Distributor 1 carries the one-piece key; no offer has both a stock of two and a key, so
        // the higher thresholds stay hidden.
        assertTrue(filter.visibleKeys.contains("free_shipping_minimum_one"));
        assertFalse(filter.visibleKeys.contains("free_shipping_minimum_two"));
        assertFalse(filter.visibleKeys.contains("free_shipping_minimum_four"));

        // Two pieces of the two-piece key do not make the other offer's stock count for four.
        DistributorStore two = store(false, true, 0);
        two.loadDistributors(1, Arrays.asList(distributor(1, 2, 10.0, "free_shipping_minimum_two"), distributor(2, 5, 11.0)));
        FilterState twoFilter = new FilterState(two, false, 0, null, null, false, false);
        // Distributor 1 meets two pieces; four would need one offer with both the key and a stock
        // of four.
        assertTrue(twoFilter.visibleKeys.contains("free_shipping_minimum_two"));
        assertFalse(twoFilter.visibleKeys.contains("free_shipping_minimum_four"));
    }

    private static List<Integer> ids(DistributorStore store) {
        List<Integer> ids = new ArrayList<>();
        // The primary list holds plain objects, which here are always TyreOffer instances.
        for (Object offer : store.primaryList) {
            ids.add(((TyreOffer) offer).distributor.distributorId);
        }
        return ids;
    }
}
