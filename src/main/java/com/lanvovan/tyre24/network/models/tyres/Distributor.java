/*
 * Gson model of one distributor offering a tyre: its identity, stock, rating, terms, shipping
 * costs and a list of typed prices. getPriceByType scans that price list to pick one price by its
 * type string.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.lanvovan.tyre24.network.models.generic.DataListValue;
import com.lanvovan.tyre24.network.models.generic.Price;
import com.lanvovan.tyre24.network.models.generic.ShippingCosts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Distributor implements Serializable {

    @SerializedName("distributorId")
    public int distributorId;

    @SerializedName("distributorType")
    public int distributorType;

    @SerializedName("hasProfile")
    public boolean hasProfile;

    @SerializedName("stock")
    public int stock;

    @SerializedName("dataList")
    public ArrayList<DataListValue> dataList;

    @SerializedName("shippingCosts")
    public ShippingCosts shippingCosts;

    @SerializedName("priceList")
    public ArrayList<Price> priceList;

    @SerializedName("name")
    public String name;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("country")
    public String country;

    @SerializedName("positiveRating")
    public int positiveRating;

    @SerializedName("orderTerms")
    public String orderTerms;

    @SerializedName("deliveryTerms")
    public String deliveryTerms;

    @SerializedName("neutralShippingCosts")
    public float neutralShippingCosts;

    private static final long serialVersionUID = 4944121221627415949L;

    // Value of the last price with the given type, or "" if none matches
    public String getPriceByType(String type) {
        // Starts empty, so a type with no match yields an empty string rather than null.
        String price = "";
        // priceList must be non-null, and so must each entry's type, since equals is called on it.
        // The loop does not stop at a match, so when two entries have the requested type, the
        // second one's value is the one returned.
        for(Price p : priceList) {
            if(p.type.equals(type)) {
                price = String.valueOf(p.value);
            }
        }
        return price;
    }
}
