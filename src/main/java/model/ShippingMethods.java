package model;

/**
 * Shipping methods of a distributor offer by id: the key of its entry in the offer's shipping
 * costs and the data-list attribute that tells the distributor supports it.
 */
public enum ShippingMethods {
    /**
     * Ids must stay distinct, since byId returns the first match.
     */
    STANDARD(1, "shipping_standard", "shipping_standard"),
    PICKUP(2, "pickup", "collecting_possible"),
    TRUCK(3, "shipping_truck", "shipping_truck"),
    TRUCK_FAST(4, "shipping_truck_fast", "shipping_truck_fast"),
    SPEDITION(5, "shipping_spedition", "shipping_spedition"),
    SPEDITION_FAST(6, "shipping_spedition_fast", "shipping_spedition_fast");

    private final int id;
    private final String key;
    private final String attributeKey;

    ShippingMethods(int id, String key, String attributeKey) {
        this.id = id;
        this.key = key;
        this.attributeKey = attributeKey;
    }

    public String key() {
        return key;
    }

    public String attributeKey() {
        return attributeKey;
    }

    /** Unknown ids give STANDARD. */
    public static ShippingMethods byId(int id) {
        for (ShippingMethods method : values()) {
            if (method.id == id) {
                return method;
            }
        }
        // Any other id, for example 0 or 9, gives STANDARD, so a caller never gets null.
        return STANDARD;
    }
}
