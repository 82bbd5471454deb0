package zensalor;

import android.content.Context;

import cooperation.CooperationState;

import infolist.InfoEntry;
import infolist.InfoHeader;
import infolist.InfoItem;

import java.util.ArrayList;

/**
 * Builds the filter help list: the sections of the distributor filter sheet, each filter with its
 * icon, its name (string "attribute_KEY") and its explanation (string "attribute_KEY_description").
 */
public final class ZensaLorHelper {

    private ZensaLorHelper() {
    }

    public static ArrayList<InfoEntry> buildFilterItems(Context context, int cooperationId, boolean hideBranding) {
        ArrayList<InfoEntry> items = new ArrayList<>();
        // The cooperation section is shown as in the filter sheet: for a cooperation without
        // hidden branding, with the cooperation's icon as badge.
        if (cooperationId > 0 && !hideBranding) {
            items.add(new InfoHeader(2131886365));
            InfoItem cooperation = item(context, "is_my_cooperation", "ic_attribute_is_my_cooperation");
            // fromId is only reached with a positive id.
            cooperation.badge = CooperationState.fromId(cooperationId).iconRes;
            items.add(cooperation);
        }
        items.add(new InfoHeader(2131886401));
        // Array order is display order. Each icon is named ic_attribute_ followed by the key.
        for (String key : new String[]{"is_premium_supplier", "is_professional", "is_live", "is_checked", "tyre_recycling", "is_anonymous"}) {
            items.add(item(context, key, "ic_attribute_" + key));
        }
        // The one exception to that naming: this key uses the negated icon.
        items.add(item(context, "marketplace_distributor", "ic_attribute_marketplace_distributor_negated"));
        items.add(new InfoHeader(2131886884));
        for (String key : new String[]{"collecting_possible", "shipping_spedition_fast", "shipping_truck_fast", "shipping_truck", "shipping_spedition"}) {
            items.add(item(context, key, "ic_attribute_" + key));
        }
        items.add(new InfoHeader(2131886777));
        // The payment keys are listed out of numeric order, and the list keeps that order.
        for (String key : new String[]{"payment_enabled_1", "payment_enabled_2", "payment_enabled_3", "payment_enabled_7", "payment_enabled_4", "payment_enabled_5", "payment_enabled_8"}) {
            items.add(item(context, key, "ic_attribute_" + key));
        }
        items.add(new InfoHeader(2131886627));
        for (String key : new String[]{"free_shipping_minimum_one", "free_shipping_minimum_two", "free_shipping_minimum_four"}) {
            items.add(item(context, key, "ic_attribute_" + key));
        }
        return items;
    }

    private static InfoItem item(Context context, String key, String iconName) {
        return new InfoItem(key, iconName, text(context, "attribute_" + key, key), text(context, "attribute_" + key + "_description", ""));
    }

    /** A string resource by name; a missing one gives the fallback. */
    private static String text(Context context, String name, String fallback) {
        // getIdentifier returns 0 when no string has the name. An unknown key then shows the key
        // itself as its name and an empty explanation.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id > 0 ? context.getString(id) : fallback;
    }
}
