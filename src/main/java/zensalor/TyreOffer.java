/*
 * Turns one Distributor listing into a bindable offer: formatted prices, a filtered set of
 * attribute keys, and shipping and delivery texts and icons. The constructor fills the allowedKeys
 * whitelist and sets displayMode first, because applyDistributor depends on both. applyDistributor
 * then runs applyPriceList before applyShippingCosts, because the shipping price needs ekPrice and
 * currency. supportedKeys, rebuilt by applyDataList, answers the filter queries that FilterState
 * and the layouts make. Every notifyPropertyChanged first copies the source fields into the alias
 * fields that the layouts read.
 */
package zensalor;

import binding.Bindable;
import binding.ObservableBoolean;

import dates.Preconditions;

import model.ShippingMethods;

import formatting.PriceFormatter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.lanvovan.tyre24.network.models.generic.DataListValue;
import com.lanvovan.tyre24.network.models.generic.Price;
import com.lanvovan.tyre24.network.models.generic.ShippingCosts;
import com.lanvovan.tyre24.network.models.tyres.Distributor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class TyreOffer extends Bindable implements Serializable {

    public Distributor distributor;

    /**
     * True when the distributor id, as a string, equals the sellerId given to the constructor;
     * applyDistributor does not recompute it.
     */
    public boolean ownStock;

    public final int packageSize;
    public final boolean showName;
    public final boolean cooperationOnly;

    public final boolean premiumOnly;

    /**
     * Five slots filled from evp_list_1..evp_list_5; slot n-1 holds entry n, and a slot stays null
     * when its entry is absent or has no value.
     */
    public final String[] evpPrices = new String[5];

    /**
     * Filled from discount_evp_list_1..5, with the same slot numbering as evpPrices.
     */
    public final String[] discountEvpPrices = new String[5];

    /**
     * Single-unit counterpart of evpPrices, read by getPrice when displayMode is 1.
     */
    public final String[] oneEvpPrices = new String[5];

    /**
     * Set from "ek", or from "ek_one" in displayMode 1; whichever of the two comes later in the
     * price list wins.
     */
    public String ekPriceText;

    public String evpPriceText;

    public String discountEkText;

    /**
     * Copied from the distributor; FilterState compares it against 1, 2 and 4 for the
     * free-shipping tiers.
     */
    public int stock;

    /**
     * Taken from the same price entry as ekPrice; it stays 0 when no such entry is seen, and
     * getQuantity raises quantities up to it.
     */
    public int minOrder;

    /**
     * ekPrice plus the first shipping cost found, in the priority order of applyShippingCosts.
     */
    public String shippingPriceText;

    /**
     * Null until a priced ek entry arrives; while it is null, applyShippingCosts leaves
     * shippingPriceText unchanged.
     */
    public Double ekPrice;
    public Double discountEkPrice;
    public String currency;

    /**
     * Set back to false by every applyDistributor call.
     */
    public final ObservableBoolean loaded = new ObservableBoolean();

    public ShippingCosts shippingCosts;

    public String country;

    public String countryCode;

    /**
     * Default 4 until the constructor replaces it; the value 1 switches prices to the single-unit
     * entries.
     */
    public int displayMode = 4;

    /**
     * Replaced by a new instance on each getDeliveryText call.
     */
    public Preconditions dateFormatter;

    public boolean premiumSupplier;

    /**
     * Defaults to false; while false, delivery text and icon ignore every method except
     * shippingStandard.
     */
    public boolean shippingEnabled;

    /**
     * Always a subset of allowedKeys, cleared and rebuilt by applyDataList.
     */
    public final ArrayList<String> supportedKeys = new ArrayList<>();

    /**
     * Starts true and follows the hasMatchingPaymentMethods entry of the data list when one is
     * present.
     */
    public final ObservableBoolean paymentMatch = new ObservableBoolean();

    /**
     * Whitelist for applyDataList; data-list names outside it never enter supportedKeys.
     */
    public final ArrayList<String> allowedKeys = new ArrayList<>();

    /** Set on the copy of an offer that goes into the secondary (shipping) list. */
    public boolean secondary;

    /**
     * allowedKeys and displayMode must be set before applyDistributor, because the data-list
     * filter and the "_one" price cases read them.
     */
    public TyreOffer(Distributor listing, boolean showName, String sellerId, int packageSize, boolean cooperationOnly, int displayMode, boolean premiumOnly) {
        var shippingOptions = new ArrayList<String>();
        shippingOptions.add("shipping_spedition_fast");
        shippingOptions.add("shipping_truck_fast");
        shippingOptions.add("shipping_spedition");
        shippingOptions.add("shipping_truck");

        allowedKeys.add("is_premium_supplier");
        allowedKeys.add("is_professional");
        allowedKeys.add("collecting_possible");
        allowedKeys.add("is_checked");
        allowedKeys.add("is_live");
        allowedKeys.add("payment_enabled_1");
        allowedKeys.add("payment_enabled_2");
        allowedKeys.add("payment_enabled_3");
        allowedKeys.add("payment_enabled_4");
        allowedKeys.add("payment_enabled_5");
        allowedKeys.add("payment_enabled_7");
        allowedKeys.add("payment_enabled_8");
        allowedKeys.addAll(shippingOptions);
        allowedKeys.add("free_shipping_minimum_four");
        allowedKeys.add("free_shipping_minimum_two");
        allowedKeys.add("free_shipping_minimum_one");
        allowedKeys.add("tyre_recycling");
        allowedKeys.add("marketplace_distributor");
        allowedKeys.add("is_my_cooperation");
        allowedKeys.add("is_anonymous");

        paymentMatch.set(true);
        this.displayMode = displayMode;

        applyDistributor(listing);
        // Compares decimal text, so a sellerId with leading zeros or spaces does not match.
        this.ownStock = String.valueOf(listing.distributorId).equals(sellerId);
        notifyPropertyChanged(62);

        this.packageSize = packageSize;
        this.notifyPropertyChanged(14);
        this.showName = showName;
        this.cooperationOnly = cooperationOnly;
        this.premiumOnly = premiumOnly;
        // premiumOnly is assigned after the last notifyPropertyChanged, so without this call the
        // cooperationHidden alias would keep its default.
        syncBindingNames();
    }

    public void applyDistributor(Distributor distributor) {
        this.distributor = distributor;

        this.stock = distributor.stock;
        this.notifyPropertyChanged(79);

        this.country = distributor.country;
        this.notifyPropertyChanged(16);

        this.countryCode = distributor.countryCode;
        this.notifyPropertyChanged(17);

        applyPriceList(distributor.priceList);
        applyDataList(distributor.dataList);
        applyShippingCosts(distributor.shippingCosts);

        this.loaded.set(false);
    }

    /**
     * ix runs from 1 to 5 and maps to slot ix-1; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPriceAt(int ix, String price, boolean single) {
        if (single) {
            oneEvpPrices[ix - 1] = price;
        } else {
            evpPrices[ix - 1] = price;
        }
    }

    /**
     * Priority: fast spedition, fast truck, spedition, truck, then pickup; shippingStandard is not
     * used here. Example: ekPrice 100.0, no fast spedition and a fast-truck price of 12.5 formats
     * 112.5 in currency. If none of the five is present, the earlier text stays.
     */
    public void applyShippingCosts(ShippingCosts shippingCosts) {
        this.shippingCosts = shippingCosts;
        if (shippingCosts != null && ekPrice != null && currency != null) {
            if (shippingCosts.shippingSpeditionFast != null) {
                shippingPriceText = PriceFormatter.format(ekPrice + shippingCosts.shippingSpeditionFast.price, currency);
                notifyPropertyChanged(33);
            } else if (shippingCosts.shippingTruckFast != null) {
                shippingPriceText = PriceFormatter.format(ekPrice + shippingCosts.shippingTruckFast.price, currency);
                notifyPropertyChanged(33);
            } else if (shippingCosts.shippingSpedition != null) {
                shippingPriceText = PriceFormatter.format(ekPrice + shippingCosts.shippingSpedition.price, currency);
                notifyPropertyChanged(33);
            } else if (shippingCosts.shippingTruck != null) {
                shippingPriceText = PriceFormatter.format(ekPrice + shippingCosts.shippingTruck.price, currency);
                notifyPropertyChanged(33);
            } else if (shippingCosts.pickup != null) {
                shippingPriceText = PriceFormatter.format(ekPrice + shippingCosts.pickup.price, currency);
                notifyPropertyChanged(33);
            }
        }
    }

    /**
     * Returns a new list, so the seller-mode removals never touch supportedKeys.
     */
    public ArrayList<String> getKeys(boolean sellerMode) {
        var keys = new ArrayList<String>();
        keys.addAll(supportedKeys);

        if (sellerMode) {
            keys.remove("collecting_possible");
            keys.remove("shipping_truck");
            keys.remove("shipping_truck_fast");
            keys.remove("shipping_spedition");
            keys.remove("shipping_spedition_fast");
        }
        return keys;
    }

    /**
     * The hidden-name string wins over the anonymous string. Example: showName true,
     * cooperationOnly true and no is_my_cooperation key give the hidden text even for an anonymous
     * offer.
     */
    public String getDisplayName(Context context) {
        String displayName = distributor.name;
        if (!this.showName || (this.cooperationOnly && !this.isMyCooperation())) {
            displayName = context.getString(2131886866);
        } else if (this.hasAnonymousTag()) {
            displayName = context.getString(2131886143);
        }

        return displayName;
    }

    /**
     * getIdentifier returns 0 when no "flagge_" resource exists for the code, and the result is
     * then null. An anonymous offer always gets the fixed drawable, even when a flag was found.
     */
    public Drawable getFlagDrawable(Context context, String countryCode) {
        int imageId = context.getResources().getIdentifier("flagge_" + countryCode, "drawable", context.getPackageName());
        var drawable = (Drawable) null;
        if (imageId > 0) {
            drawable = ContextCompat.getDrawable(context, imageId);
        }

        if (this.hasAnonymousTag()) {
            drawable = ContextCompat.getDrawable(context, 2131230843);
        }

        return drawable;
    }

    /**
     * Uses the same priority as getShippingIconRes. Each branch except shippingStandard needs
     * shippingEnabled, and a null estimate is reported through logMissingDelivery before it is
     * still passed to formatDelivery. Pickup without an estimate shows today's date instead.
     */
    public String getDeliveryText(Context context) {
        dateFormatter = new Preconditions();
        if (shippingCosts != null) {
            if (shippingCosts.shippingSpeditionFast != null && shippingEnabled) {
                if (shippingCosts.shippingSpeditionFast.estimatedDelivery == null) {
                    this.logMissingDelivery("shippingSpeditionFast");
                }
                return dateFormatter.formatDelivery(shippingCosts.shippingSpeditionFast.estimatedDelivery, false);
            } else if (shippingCosts.shippingTruckFast != null && shippingEnabled) {
                if (shippingCosts.shippingTruckFast.estimatedDelivery == null) {
                    this.logMissingDelivery("shippingTruckFast");
                }
                return dateFormatter.formatDelivery(shippingCosts.shippingTruckFast.estimatedDelivery, false);
            } else if (shippingCosts.shippingSpedition != null && shippingEnabled) {
                if (shippingCosts.shippingSpedition.estimatedDelivery == null) {
                    this.logMissingDelivery("shippingSpedition");
                }
                return dateFormatter.formatDelivery(shippingCosts.shippingSpedition.estimatedDelivery, false);
            } else if (shippingCosts.shippingTruck != null && shippingEnabled) {
                if (shippingCosts.shippingTruck.estimatedDelivery == null) {
                    this.logMissingDelivery("shippingTruck");
                }
                return dateFormatter.formatDelivery(shippingCosts.shippingTruck.estimatedDelivery, false);
            } else if (shippingCosts.pickup != null && shippingEnabled) {
                if (shippingCosts.pickup.estimatedDelivery != null) {
                    return dateFormatter.formatDelivery(shippingCosts.pickup.estimatedDelivery, false);
                } else {
                    return DateFormat.format("EEEE dd.MM.yyyy", new Date()).toString();
                }
            } else if (shippingCosts.shippingStandard != null) {
                if (shippingCosts.shippingStandard.estimatedDelivery == null) {
                    this.logMissingDelivery("shippingStandard");
                }
                return dateFormatter.formatDelivery(shippingCosts.shippingStandard.estimatedDelivery, false);
            }
        }

        // Reached when shippingCosts is null, or when no method applies, such as shippingEnabled
        // false with no shippingStandard.
        return context.getString(2131886729);
    }

    /**
     * Keep this order in step with getDeliveryText so that icon and text describe the same method;
     * the standard icon is also the fallback.
     */
    public int getShippingIconRes() {
        if (shippingCosts != null) {
            if (shippingCosts.shippingSpeditionFast != null && shippingEnabled) {
                return 2131231032;
            } else if (shippingCosts.shippingTruckFast != null && shippingEnabled) {
                return 2131231034;
            } else if (shippingCosts.shippingSpedition != null && shippingEnabled) {
                return 2131231031;
            } else if (shippingCosts.shippingTruck != null && shippingEnabled) {
                return 2131231033;
            } else if (shippingCosts.pickup != null && shippingEnabled) {
                return 2131231012;
            } else if (shippingCosts.shippingStandard != null) {
                return 2131231127;
            }
        }

        return 2131231127;
    }

    /**
     * quantity must be between 1 and 5. The result can be null when the price list had no entry
     * for that slot.
     */
    public String getPrice(int quantity) {
        if (displayMode == 1) {
            return oneEvpPrices[quantity - 1];
        }

        return evpPrices[quantity - 1];
    }

    /**
     * Raises to minOrder first, then caps at maxQuantity. Example: minOrder 4, max 10, quantity 2
     * gives 4, and quantity 12 gives 10. With max 3 and minOrder 4 the result is 3, below
     * minOrder. A disabled picker always gets 1.
     */
    public int getQuantity(int maxQuantity, int quantity, boolean disabled) {
        if (!disabled) {
            int min = minOrder;
            if (quantity < min) {
                quantity = min;
            }
            return Math.min(maxQuantity, quantity);
        }

        return 1;
    }

    /**
     * Method 8 counts only for an offer that also carries marketplace_distributor.
     */
    public boolean hasPaymentEnabled(int method) {
        if (method == 8) {
            return this.supportedKeys.contains("payment_enabled_" + method) && this.supportedKeys.contains("marketplace_distributor");
        } else {
            return this.supportedKeys.contains("payment_enabled_" + method);
        }
    }

    /**
     * Ids 7 to 9 map to the free-shipping tiers four, two and one. Ids 2 to 6 need the matching
     * shippingCosts entry, ShippingMethods.byId(method) to carry the expected key, and its
     * attribute key among supportedKeys. Id 1 is always allowed, and any other id is refused.
     */
    public boolean isShippingAllowed(int method) {
        switch (method) {
            case 9:
                return this.supportedKeys.contains("free_shipping_minimum_one");
            case 8:
                return this.supportedKeys.contains("free_shipping_minimum_two");
            case 7:
                return this.supportedKeys.contains("free_shipping_minimum_four");
            case 6:
                if (shippingCosts != null) {
                    return shippingCosts.shippingSpeditionFast != null && ShippingMethods.byId(method).key().equals("shipping_spedition_fast") && this.supportedKeys.contains(ShippingMethods.byId(method).attributeKey());
                }
                return false;
            case 5:
                if (shippingCosts != null) {
                    return shippingCosts.shippingSpedition != null && ShippingMethods.byId(method).key().equals("shipping_spedition") && this.supportedKeys.contains(ShippingMethods.byId(method).attributeKey());
                }
                return false;
            case 4:
                if (shippingCosts != null) {
                    return shippingCosts.shippingTruckFast != null && ShippingMethods.byId(method).key().equals("shipping_truck_fast") && this.supportedKeys.contains(ShippingMethods.byId(method).attributeKey());
                }
                return false;
            case 3:
                if (shippingCosts != null) {
                    return shippingCosts.shippingTruck != null && ShippingMethods.byId(method).key().equals("shipping_truck") && this.supportedKeys.contains(ShippingMethods.byId(method).attributeKey());
                }
                return false;
            case 2:
                if (shippingCosts != null) {
                    return shippingCosts.pickup != null && ShippingMethods.byId(method).key().equals("pickup") && this.supportedKeys.contains(ShippingMethods.byId(method).attributeKey());
                }
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }

    public boolean hasAnonymousTag() {
        return this.supportedKeys.contains("is_anonymous");
    }

    public boolean isMyCooperation() {
        return this.supportedKeys.contains("is_my_cooperation");
    }

    /**
     * Custom keys are set before recordException so that they are attached to this non-fatal
     * report; a null ekPrice is sent as the text "null".
     */
    public void logMissingDelivery(String type) {
        var errorMessage = "Received null estimated delivery from backend";
        int id = this.distributor.distributorId;
        FirebaseCrashlytics.getInstance().setCustomKey("DISTRIBUTOR_ID", Integer.toString(id));
        boolean isOwnStock = this.ownStock;
        FirebaseCrashlytics.getInstance().setCustomKey("IS_OWN_Stock", Boolean.toString(isOwnStock));
        Double price = this.ekPrice;
        FirebaseCrashlytics.getInstance().setCustomKey("RAW_EK_PRICE", String.valueOf(price));
        FirebaseCrashlytics.getInstance().setCustomKey("SHIPPING_TYPE", type);
        FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage));
    }

    /**
     * A null list leaves supportedKeys as it was; otherwise the keys are rebuilt completely.
     * Example: payment_enabled_3 with supported true and matching false is left out, while is_live
     * with supported true is kept.
     */
    public void applyDataList(ArrayList<DataListValue> dataList) {
        if (dataList == null) {
            return;
        }

        supportedKeys.clear();

        for (var dl : dataList) {
            if (dl.supported && allowedKeys.contains(dl.name) && (!dl.name.contains("payment_enabled") || dl.matching)) {
                supportedKeys.add(dl.name);
            }

            if (dl.name.equals("hasMatchingPaymentMethods")) {
                paymentMatch.set(dl.supported);
                notifyPropertyChanged(57);
            }

            // is_premium_supplier also goes into supportedKeys above when supported, so it serves
            // both as a filter key and as this flag.
            if (dl.name.equals("is_premium_supplier")) {
                premiumSupplier = dl.supported;
                notifyPropertyChanged(48);
            }
        }
    }

    /**
     * A null list leaves every price untouched. Entries without a value and unknown types are
     * skipped, and later entries overwrite earlier ones of the same target.
     */
    public void applyPriceList(ArrayList<Price> priceList) {
        if (priceList == null) {
            return;
        }

        for (var price : priceList) {
            if (price.value == null) {
                continue;
            }

            var formatted = PriceFormatter.format(price.value, price.currency);
            switch (price.type) {
                case "ek" -> {
                    this.ekPriceText = formatted;
                    this.notifyPropertyChanged(30);
                    this.ekPrice = price.value;
                    this.currency = price.currency;
                    this.minOrder = price.minOrder;
                }
                case "discount_ek" -> {
                    this.discountEkText = formatted;
                    this.notifyPropertyChanged(25);
                    this.discountEkPrice = price.value;
                }
                case "ek_one" -> {
                    if (this.displayMode == 1) {
                        this.ekPriceText = formatted;
                        this.notifyPropertyChanged(30);
                        this.ekPrice = price.value;
                        this.currency = price.currency;
                        this.minOrder = price.minOrder;
                    }
                }
                case "evp" -> {
                    this.evpPriceText = formatted;
                    this.notifyPropertyChanged(32);
                }
                case "evp_one" -> {
                    if (this.displayMode == 1) {
                        this.evpPriceText = formatted;
                        this.notifyPropertyChanged(32);
                    }
                }
                // evp_one_list_n fills oneEvpPrices slot n-1, and evp_list_n below fills
                // evpPrices.
                case "evp_one_list_1" -> this.setPriceAt(1, formatted, true);
                case "evp_one_list_2" -> this.setPriceAt(2, formatted, true);
                case "evp_one_list_3" -> this.setPriceAt(3, formatted, true);
                case "evp_one_list_4" -> this.setPriceAt(4, formatted, true);
                case "evp_one_list_5" -> this.setPriceAt(5, formatted, true);
                case "evp_list_1" -> this.setPriceAt(1, formatted, false);
                case "evp_list_2" -> this.setPriceAt(2, formatted, false);
                case "evp_list_3" -> this.setPriceAt(3, formatted, false);
                case "evp_list_4" -> this.setPriceAt(4, formatted, false);
                case "evp_list_5" -> this.setPriceAt(5, formatted, false);
                case "discount_evp_list_1" -> this.discountEvpPrices[0] = formatted;
                case "discount_evp_list_2" -> this.discountEvpPrices[1] = formatted;
                case "discount_evp_list_3" -> this.discountEvpPrices[2] = formatted;
                case "discount_evp_list_4" -> this.discountEvpPrices[3] = formatted;
                case "discount_evp_list_5" -> this.discountEvpPrices[4] = formatted;
                default -> {
                }
            }
        }
    }

    // The overview layouts' bindings read the offer under these names; syncBindingNames keeps
    // each equal to the field it stands for whenever a change is notified.
    public String title;
    public String description;
    public String subtitle;
    public String details;
    public String imageName;
    public String imageKey;
    public String imageDescription;
    public boolean highlighted;
    public boolean flagged;
    public boolean cooperationHidden;
    public int quantity;
    public int amount;
    /**
     * These are the same list object as supportedKeys, not copies, so they follow applyDataList
     * without any sync; supportedKeys is initialised earlier in field order, so they are never
     * null.
     */
    public final ArrayList<String> items = supportedKeys;
    public final ArrayList<String> attributes = supportedKeys;
    /**
     * Field initialisers run before the constructor body, so status exists when the constructor's
     * notifyPropertyChanged calls syncBindingNames.
     */
    public final Status status = new Status();

    /** Whether a payment method of the user matches the offer, read by the bindings as status.enabled. */
    public static final class Status implements Serializable {
        public boolean enabled;
    }

    /**
     * The sync runs before the superclass notifies, so listeners reading an alias see the current
     * value.
     */
    @Override
    public void notifyPropertyChanged(int fieldId) {
        syncBindingNames();
        super.notifyPropertyChanged(fieldId);
    }

    /**
     * One-way copies: writing an alias does not change its source field, and the next notification
     * overwrites it.
     */
    private void syncBindingNames() {
        title = ekPriceText;
        description = ekPriceText;
        subtitle = evpPriceText;
        details = shippingPriceText;
        imageName = countryCode;
        imageKey = countryCode;
        imageDescription = country;
        highlighted = premiumSupplier;
        flagged = premiumSupplier;
        cooperationHidden = premiumOnly;
        quantity = stock;
        amount = stock;
        status.enabled = paymentMatch.value;
    }

    /**
     * This getter and the ones after it only delegate, exposing the helpers above under the names
     * the bindings use.
     */
    public String getSummary(Context context) {
        return getDisplayName(context);
    }

    public String getSubtitle(Context context) {
        return getDisplayName(context);
    }

    public String getInfo(Context context) {
        return getDeliveryText(context);
    }

    public String getItemsText(Context context) {
        return getDeliveryText(context);
    }

    public int getIconResource() {
        return getShippingIconRes();
    }

    /**
     * Uses the countryCode argument, not the field; the layouts pass the code they want.
     */
    public Drawable getImage(Context context, String countryCode) {
        return getFlagDrawable(context, countryCode);
    }

    public Drawable getDrawable(Context context, String countryCode) {
        return getFlagDrawable(context, countryCode);
    }

    /**
     * method is a shipping id as understood by isShippingAllowed.
     */
    public boolean hasFeature(int method) {
        return isShippingAllowed(method);
    }

    /**
     * method is the number appended to "payment_enabled_".
     */
    public boolean hasOption(int method) {
        return hasPaymentEnabled(method);
    }

    /** The cooperation icon shows for an offer of the user's own cooperation. */
    public boolean isTyreIconVisible() {
        return isMyCooperation();
    }

    public boolean isHighlighted() {
        return isMyCooperation();
    }

    /** The anonymous label shows for an anonymous distributor. */
    public boolean isBuyable() {
        return hasAnonymousTag();
    }
}
