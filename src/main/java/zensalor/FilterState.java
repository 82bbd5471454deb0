/*
 * Builds the filter screen for a list of tyre offers and narrows that list to the offers whose
 * supported keys cover the user's selection. The constructor takes a snapshot of the store's list
 * into initialKeys, computes visibleKeys and lays out sections as header and attribute-list pairs.
 * commit copies the snapshot back into the store's list and then runs filterOffers, which removes
 * the offers that fail in place and refreshes visibleKeys. reset also restores the snapshot, but
 * it only clears the selection. The store's list is shared with TyreOffer.getKeys and the
 * registered change callback, so every call here mutates the list those see.
 */
package zensalor;

import binding.Bindable;
import binding.ObservableArrayList;

import filteritems.AttributeList;
import filteritems.SectionHeader;

import listitems.FilterItem;

import cooperation.CooperationState;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class FilterState extends Bindable implements Serializable {

    /**
     * Alternating SectionHeader and AttributeList entries, always in pairs; the constructor is the
     * only place in this class that fills it.
     */
    public final ArrayList<FilterItem> sections;

    public final DistributorStore offerStore;
    public final boolean sellerMode;
    public final int cooperationLevel;
    public final boolean cooperationHidden;

    /**
     * Despite the name, this holds the offer objects that were in the store's list at
     * construction. commit and reset copy them back so that filtering always starts from the full
     * set.
     */
    public final ObservableArrayList initialKeys = new ObservableArrayList<>();

    /**
     * Attribute keys chosen by the user; filterOffers requires each remaining offer to support
     * them, with the special cases handled there.
     */
    public final ObservableArrayList<String> selectedKeys = new ObservableArrayList<>();

    /**
     * Keys that appear on at least one offer still in the store's list, plus the free-shipping
     * tiers derived from stock; updateVisibleKeys rebuilds it.
     */
    public final ObservableArrayList<String> visibleKeys = new ObservableArrayList<>();

    /**
     * cooperationHidden is stored and read by getHasActiveFilters, while hideCooperation only
     * decides whether the cooperation section is built.
     */
    public FilterState(DistributorStore offerStore, boolean sellerMode, int cooperationLevel, String cooperationIcon, CooperationState cooperationState, boolean cooperationHidden, boolean hideCooperation) {
        this.offerStore = offerStore;
        this.sellerMode = sellerMode;
        this.notifyPropertyChanged(61);

        this.cooperationLevel = cooperationLevel;
        this.notifyPropertyChanged(14);
        this.notifyPropertyChanged(15);

        this.cooperationHidden = cooperationHidden;
        this.notifyPropertyChanged(12);

        // The snapshot is taken before any filtering has run, so it holds the complete list that
        // commit and reset restore later.
        initialKeys.addAll(offerStore.getList(this.sellerMode));

        // selectedKeys is still empty at this point, so the tier-pruning part of updateVisibleKeys
        // changes nothing on this first pass.
        updateVisibleKeys();

        // The callback is registered on the same list that commit, reset and filterOffers clear,
        // refill and trim, so those mutations reach it.
        offerStore.getList(this.sellerMode).addOnListChangedListener(new DistributorListChangeCallback(this));


        sections = new ArrayList<>();

        // The cooperation section is built only when cooperationLevel is positive and
        // hideCooperation is false, and it always comes first. With cooperationLevel 0, sections
        // starts with the next header.
        if (cooperationLevel > 0 && !hideCooperation) {
            var myCoopAttribute = new Attribute(0, 0, "is_my_cooperation", cooperationIcon);
            myCoopAttribute.cooperationState = cooperationState;
            myCoopAttribute.notifyPropertyChanged(11);

            var attributeList = new ArrayList<Attribute>();
            attributeList.add(myCoopAttribute);

            sections.add(new SectionHeader(2131886365));
            sections.add(new AttributeList(attributeList));
        }

        var items = Arrays.asList(
                new Attribute(2131099826, 2131099827, "is_premium_supplier", "ic_attribute_is_premium_supplier"),
                new Attribute(2131099826, 2131099827, "is_professional", "ic_attribute_is_professional"),
                new Attribute(2131099826, 2131099827, "is_live", "ic_attribute_is_live"),
                new Attribute(2131099826, 2131099827, "is_checked", "ic_attribute_is_checked"),
                new Attribute(2131099826, 2131099827, "tyre_recycling", "ic_attribute_tyre_recycling"),
                new Attribute(2131099826, 2131099827, "is_anonymous", "ic_attribute_is_anonymous"),
                new Attribute(2131099826, 2131099827, "marketplace_distributor", "ic_attribute_marketplace_distributor_negated")
                );

        var collection = new ArrayList<Attribute>(items);
        sections.add(new SectionHeader(2131886401));
        sections.add(new AttributeList(collection));


        // The shipping group is skipped in seller mode; TyreOffer.getKeys drops the same five keys
        // for seller mode, so those filters could match nothing there.
        if (!sellerMode) {
            items = Arrays.asList(
                    new Attribute(2131099826, 2131099827, "collecting_possible", "ic_attribute_collecting_possible"),
                    new Attribute(2131099826, 2131099827, "shipping_spedition_fast", "ic_attribute_shipping_spedition_fast"),
                    new Attribute(2131099826, 2131099827, "shipping_truck_fast", "ic_attribute_shipping_truck_fast"),
                    new Attribute(2131099826, 2131099827, "shipping_truck", "ic_attribute_shipping_truck"),
                    new Attribute(2131099826, 2131099827, "shipping_spedition", "ic_attribute_shipping_spedition")
            );
            collection = new ArrayList<>(items);
            sections.add(new SectionHeader(2131886884));
            sections.add(new AttributeList(collection));
        }

        items = Arrays.asList(
                new Attribute(2131099826, 2131099827, "payment_enabled_1", "ic_attribute_payment_enabled_1"),
                new Attribute(2131099826, 2131099827, "payment_enabled_2", "ic_attribute_payment_enabled_2"),
                new Attribute(2131099826, 2131099827, "payment_enabled_3", "ic_attribute_payment_enabled_3"),
                new Attribute(2131099826, 2131099827, "payment_enabled_7", "ic_attribute_payment_enabled_7"),
                new Attribute(0, 0, "payment_enabled_4", "ic_attribute_payment_enabled_4"),
                new Attribute(2131099826, 2131099827, "payment_enabled_5", "ic_attribute_payment_enabled_5"),
                new Attribute(2131099826, 2131099827, "payment_enabled_8", "ic_attribute_payment_enabled_8")
        );
        collection = new ArrayList<>(items);
        sections.add(new SectionHeader(2131886777));
        sections.add(new AttributeList(collection));


        // These three keys act as tiers checked against offer stock (1, 2 and 4 units) in
        // filterOffers and updateVisibleKeys.
        items = Arrays.asList(
                new Attribute(2131099826, 2131099827, "free_shipping_minimum_one", "ic_attribute_free_shipping_minimum_one"),
                new Attribute(2131099826, 2131099827, "free_shipping_minimum_two", "ic_attribute_free_shipping_minimum_two"),
                new Attribute(2131099826, 2131099827, "free_shipping_minimum_four", "ic_attribute_free_shipping_minimum_four")
        );
        collection = new ArrayList<>(items);
        sections.add(new SectionHeader(2131886627));
        sections.add(new AttributeList(collection));
    }

    /**
     * Loads the same drawable on each call and tints it by checked state.
     */
    public static void applyIconTint(ImageView imageView, boolean isChecked) {
        var drawable = ContextCompat.getDrawable(imageView.getContext(), 2131231114);
        // mutate gives this drawable its own state, so setTint colours only this copy and not
        // other users of the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        if (isChecked) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(imageView.getContext(), 2131099738));
        } else {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(imageView.getContext(), 2131099827));
        }

        imageView.setImageDrawable(drawable);
    }

    public void commit() {
        selectedKeys.add("is_my_cooperation");

        // Restoring the full snapshot first lets a looser selection bring back offers that an
        // earlier commit had removed.
        offerStore.getList(sellerMode).clear();
        offerStore.getList(sellerMode).addAll(initialKeys);
        filterOffers();
    }

    /**
     * Works on a copy so that the marketplace key can be taken out without touching selectedKeys.
     * The key is inverted: selecting it removes offers that carry it instead of requiring them to
     * carry it.
     */
    public void filterOffers() {
        var copy = new ArrayList<>(selectedKeys);
        var largeFenceNetting = false;
        if (copy.contains("marketplace_distributor")) {
            largeFenceNetting = true;
            copy.remove("marketplace_distributor");
        }
        // iterator.remove below deletes from the store's list itself, not from a copy.
        var iterator = offerStore.getList(this.sellerMode).iterator();
        while (iterator.hasNext()) {
            var offer = (TyreOffer) iterator.next();

            var stock = offer.stock;
            var offerKeys = offer.supportedKeys;
            // Stays false when the stock and tier test below fails, so those offers are removed.
            boolean matches = false;
            // Free-shipping thresholds depend on the offer's stock; every other selected key must be supported
            if (!copy.contains("free_shipping_minimum_four") && !copy.contains("free_shipping_minimum_two") && !copy.contains("free_shipping_minimum_one") ||
                    copy.contains("free_shipping_minimum_four") && (offerKeys.contains("free_shipping_minimum_four") || offerKeys.contains("free_shipping_minimum_two") || offerKeys.contains("free_shipping_minimum_one")) && stock >= 4 ||
                    copy.contains("free_shipping_minimum_two") && (offerKeys.contains("free_shipping_minimum_two") || offerKeys.contains("free_shipping_minimum_one")) && stock >= 2 ||
                    copy.contains("free_shipping_minimum_one") && offerKeys.contains("free_shipping_minimum_one") && stock >= 1) {
                // The lowest selected tier decides the check: one before two before four. All tier
                // keys are stripped from the required set, and the offer must have every other key
                // plus that tier or a lower one. Example: selection {payment_enabled_1,
                // free_shipping_minimum_two} and offer keys {payment_enabled_1,
                // free_shipping_minimum_one} with stock 3 pass the outer test (3 >= 2) and match
                // here. With stock 1 the outer test fails and the offer is removed.
                var otherKeys = new ObservableArrayList<String>();
                otherKeys.clear();
                otherKeys.addAll(copy);
                if (otherKeys.contains("free_shipping_minimum_one")) {
                    otherKeys.remove("free_shipping_minimum_four");
                    otherKeys.remove("free_shipping_minimum_two");
                    otherKeys.remove("free_shipping_minimum_one");
                    matches = offerKeys.containsAll(otherKeys) && offerKeys.contains("free_shipping_minimum_one");
                } else if (otherKeys.contains("free_shipping_minimum_two")) {
                    otherKeys.remove("free_shipping_minimum_four");
                    otherKeys.remove("free_shipping_minimum_two");
                    otherKeys.remove("free_shipping_minimum_one");
                    matches = offerKeys.containsAll(otherKeys) && (offerKeys.contains("free_shipping_minimum_two") || offerKeys.contains("free_shipping_minimum_one"));
                } else if (!otherKeys.contains("free_shipping_minimum_four")) {
                    // No tier is selected here, so every selected key must be among the offer's
                    // keys.
                    matches = offerKeys.containsAll(copy);
                } else {
                    otherKeys.remove("free_shipping_minimum_four");
                    otherKeys.remove("free_shipping_minimum_two");
                    otherKeys.remove("free_shipping_minimum_one");
                    matches = offerKeys.containsAll(otherKeys) && (offerKeys.contains("free_shipping_minimum_four") || offerKeys.contains("free_shipping_minimum_two") || offerKeys.contains("free_shipping_minimum_one"));
                }
            }

            // An offer is kept when it matches, unless the marketplace key was selected and the
            // offer carries it.
            if (matches && (!offerKeys.contains("marketplace_distributor") || !largeFenceNetting)) {
                continue;
            }
            iterator.remove();
        }

        // Recomputed after removal so that visibleKeys reflects only the offers left.
        updateVisibleKeys();
        notifyPropertyChanged(36);
    }

    /**
     * One selected cooperation key is not counted as an active filter while cooperation is shown
     * and the level is positive. Example: {is_my_cooperation, is_live} at level 2, not hidden,
     * gives threshold 1 and size 2, so the result is true. {is_my_cooperation} alone gives false.
     * If cooperationHidden is true the threshold is 0, and that same selection gives true.
     */
    public boolean getHasActiveFilters() {
        var hasBeenFiltered = selectedKeys.contains("is_my_cooperation") && !cooperationHidden && cooperationLevel > 0 ? 1 : 0;
        return selectedKeys.size() > hasBeenFiltered;
    }

    /** Whether the filter button shows the active state: the same as {@link #getHasActiveFilters}. */
    public boolean hasActiveFilters() {
        return getHasActiveFilters();
    }

    /**
     * Empties the selection and restores every offer from the snapshot; visibleKeys is not
     * recomputed here.
     */
    public void reset() {
        selectedKeys.clear();
        offerStore.getList(sellerMode).clear();
        offerStore.getList(sellerMode).addAll(initialKeys);
    }

    /**
     * Rebuilt from scratch on each call, walking the offers currently in the store's list.
     */
    public void updateVisibleKeys() {
        visibleKeys.clear();
        var offers = (ObservableArrayList<TyreOffer>) offerStore.getList(sellerMode);
        for (var offer : offers) {
            // getKeys returns a fresh list and, in seller mode, leaves out the collecting and
            // shipping keys.
            var keys = offer.getKeys(sellerMode);
            // Removing before adding keeps one entry per key and moves it to the end, so repeated
            // keys across offers don't pile up.
            visibleKeys.removeAll(keys);
            visibleKeys.addAll(keys);

            // Stock unlocks higher tiers. Example: an offer with free_shipping_minimum_one and
            // stock 5 adds one, then two (5 >= 2), then four (5 >= 4).
            if (keys.contains("free_shipping_minimum_one") && offer.stock >= 2) {
                visibleKeys.add("free_shipping_minimum_two");
            }

            if ((keys.contains("free_shipping_minimum_two") || keys.contains("free_shipping_minimum_one")) && offer.stock >= 4) {
                visibleKeys.add("free_shipping_minimum_four");
            }

            // Once a tier is selected, the other two tiers are hidden, so only the chosen tier
            // stays offered.
            if (selectedKeys.contains("free_shipping_minimum_four")) {
                visibleKeys.remove("free_shipping_minimum_two");
                visibleKeys.remove("free_shipping_minimum_one");
            } else if (selectedKeys.contains("free_shipping_minimum_two")) {
                visibleKeys.remove("free_shipping_minimum_four");
                visibleKeys.remove("free_shipping_minimum_one");
            } else if (selectedKeys.contains("free_shipping_minimum_one")) {
                visibleKeys.remove("free_shipping_minimum_four");
                visibleKeys.remove("free_shipping_minimum_two");
            }
        }
    }
}
