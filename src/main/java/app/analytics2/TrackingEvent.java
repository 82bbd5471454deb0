/*
 * Builds one analytics event whose name and parameter bundle are fixed when it is constructed:
 * each constructor picks a kind code and fills a Bundle with the keys for that event. getName maps
 * the kind code to an event name, and getParams returns the same bundle whatever the kind. Several
 * constructors take the kind as an argument, so the caller must pass a code that matches the
 * parameters it supplies. Both fields are final, but the Bundle is mutable and is handed out by
 * getParams.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.AnalyticsEvent;
import app.tracking.Screen;

import kotlin.Pair;

public final class TrackingEvent implements AnalyticsEvent {
    /**
     * Event code read by getName: 0 to 16 each have their own name, and 17 or any other value
     * falls through to the shipping method name.
     */
    public final int kind;
    /**
     * Keys depend on the constructor used, and some events carry an empty bundle.
     */
    public final Bundle params;

    /**
     * Always kind 14; bundleOf picks the typed put from each value's runtime type, so the address
     * type is stored as an int and the flag as a boolean.
     */
    public TrackingEvent(int addressType, boolean neutralShipping) {
        this.kind = 14;
        this.params = BundleKt.bundleOf(new Pair<>("address_type", addressType),
                new Pair<>("neutral_shipping", neutralShipping));
    }

    @Override
    public final String getName() {
        // For example, kind 14 gives "deviating_delivery_address", while kind 17, or an unexpected
        // code such as -1, reaches the default and gives "select_shipping_method".
        switch (this.kind) {
            case 0:
                return "consultation_mode_activated";
            case 1:
                return "camera_permission";
            case 2:
                return "cancel_device_registration";
            case 3:
                return "consultation_mode_deactivated";
            case 4:
                return "matchcode_search";
            case 5:
                return "no_article_distributors";
            case 6:
                return "open_matchcode_help";
            case 7:
                return "select_product";
            case 8:
                return "reset_article_filter";
            case 9:
                return "search_article_result";
            case 10:
                return "select_auto_completion";
            case 11:
                return "select_most_wanted";
            case 12:
                return "select_tyre_type";
            case 13:
                return "begin_checkout";
            case 14:
                return "deviating_delivery_address";
            case 15:
                return "ecommerce_purchase";
            case 16:
                return "select_payment_method";
            default:
                return "select_shipping_method";
        }
    }

    @Override
    public final Bundle getParams() {
        // Every branch returns the same bundle, so the result never depends on kind.
        switch (this.kind) {
            case 0:
                return this.params;
            case 1:
                return this.params;
            case 2:
                return this.params;
            case 3:
                return this.params;
            case 4:
                return this.params;
            case 5:
                return this.params;
            case 6:
                return this.params;
            case 7:
                return this.params;
            case 8:
                return this.params;
            case 9:
                return this.params;
            case 10:
                return this.params;
            case 11:
                return this.params;
            case 12:
                return this.params;
            case 13:
                return this.params;
            case 14:
                return this.params;
            case 15:
                return this.params;
            case 16:
                return this.params;
            default:
                return this.params;
        }
    }

    /**
     * Kind 17 stores the method under "shipping_method"; any other kind stores it under
     * "payment_method". For example, new TrackingEvent(2, 16) becomes "select_payment_method" with
     * payment_method=2.
     */
    public TrackingEvent(int method, int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.params = BundleKt.bundleOf(new Pair<>("shipping_method", method));
                return;
            default:
                this.params = BundleKt.bundleOf(new Pair<>("payment_method", method));
                return;
        }
    }

    /**
     * Kind 13 (begin_checkout) with the order value and its currency code.
     */
    public TrackingEvent(double value, String currencyCode) {
        this.kind = 13;
        this.params = BundleKt.bundleOf(new Pair<>("value", value), new Pair<>("currency", currencyCode));
    }

    /**
     * The signature takes shippingMethod before paymentMethod, so callers must keep that order
     * even though each value lands under its own key.
     */
    public TrackingEvent(double value, String currencyCode, double shipping, int shippingMethod, int paymentMethod,
            String transactionId) {
        this.kind = 15;
        this.params = BundleKt.bundleOf(new Pair<>("value", value), new Pair<>("currency", currencyCode),
                new Pair<>("shipping", shipping), new Pair<>("payment_method", paymentMethod),
                new Pair<>("shipping_method", shippingMethod), new Pair<>("transaction_id", transactionId));
    }

    /**
     * Kind 12 stores the string under "tyre_type" and every other kind under "type"; the kind
     * alone decides the event name.
     */
    public TrackingEvent(String type, int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.params = new Bundle();
                this.params.putString("tyre_type", type);
                return;
            default:
                this.params = new Bundle();
                this.params.putString("type", type);
                return;
        }
    }

    public TrackingEvent(String matchcode, String tyreType) {
        this.kind = 11;
        this.params = new Bundle();
        this.params.putString("matchcode", matchcode);
        this.params.putString("tyre_type", tyreType);
    }

    /**
     * resultCount and isScanned are unboxed by putInt and putBoolean, so passing null throws a
     * NullPointerException.
     */
    public TrackingEvent(String matchcode, String manufacturer, Integer resultCount, Boolean isScanned) {
        this.kind = 4;
        this.params = new Bundle();
        this.params.putString("matchcode", matchcode);
        this.params.putString("manufacturer", manufacturer);
        this.params.putInt("result_count", resultCount);
        this.params.putBoolean("is_scanned", isScanned);
    }

    // The char argument only selects this overload for events without parameters.
    public TrackingEvent(char marker, int kind) {
        // Both branches leave an empty bundle, so kind only chooses the event name.
        this.kind = kind;
        switch (kind) {
            case 6:
                this.params = new Bundle();
                return;
            default:
                this.params = new Bundle();
                return;
        }
    }

    /**
     * Kind 3; a null screen leaves the bundle empty rather than storing a null view name.
     */
    public TrackingEvent(Screen from) {
        this.kind = 3;
        this.params = new Bundle();
        if (from != null) {
            this.params.putString("from_view", from.getTrackingName());
        }
    }

    public TrackingEvent(Screen from, Integer mode) {
        this.kind = 0;
        this.params = new Bundle();
        // mode is unboxed here, so it must not be null, while a null from only omits "from_view".
        this.params.putInt("mode", mode);
        if (from != null) {
            this.params.putString("from_view", from.getTrackingName());
        }
    }

    public TrackingEvent(Boolean permissionGranted) {
        this.kind = 1;
        this.params = new Bundle();
        // A null permissionGranted throws on unboxing.
        this.params.putBoolean("permission_granted", permissionGranted);
    }

    public TrackingEvent(Integer resetCount, String resetType) {
        this.kind = 8;
        this.params = new Bundle();
        this.params.putInt("reset_count", resetCount);
        this.params.putString("reset_type", resetType);
    }

    public TrackingEvent(Integer tyreId, String manufacturerName, String manufacturerNumber) {
        this.kind = 5;
        this.params = new Bundle();
        this.params.putInt("tyre_id", tyreId);
        this.params.putString("manufacturer_name", manufacturerName);
        this.params.putString("manufacturer_number", manufacturerNumber);
    }

    public TrackingEvent(int productId, long timestamp, String customerCountry) {
        this.kind = 7;
        this.params = new Bundle();
        this.params.putInt("product_id", productId);
        this.params.putString("country_of_the_customer", customerCountry);
        // A new formatter is made for each event; with the default locale, the month abbreviation
        // and digits follow the device's language, and Z adds the numeric zone offset.
        this.params.putString("timestamp",
                new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z", Locale.getDefault()).format(new Date(timestamp)));
    }

    public TrackingEvent(String search, Integer resultCount, String sorterId, boolean hasFilters, Integer offset) {
        this.kind = 9;
        this.params = new Bundle();
        this.params.putString("search", search);
        // resultCount and offset are unboxed, so neither may be null.
        this.params.putInt("result_count", resultCount);
        this.params.putString("sorter_id", sorterId);
        this.params.putBoolean("has_filters", hasFilters);
        this.params.putInt("offset", offset);
    }
}
