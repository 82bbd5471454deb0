/*
 * One seller offering an article, with location, terms, rating, shipping costs and a list of
 * prices by type. getPriceByType reads one of those prices out of priceList as text.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import com.lanvovan.tyre24.network.models.generic.DataListValue;
import com.lanvovan.tyre24.network.models.generic.Price;
import com.lanvovan.tyre24.network.models.generic.ShippingCosts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Distributor implements Serializable {

    private static final long serialVersionUID = -2891009300964358409L;

    public String country;
    public String countryCode;
    public String deliveryTerms;
    public String distributorId;
    public String distributorType;
    public String hasProfile;
    public String name;
    @SerializedName("neutralShippingCosts")
    public float neutralShippingCosts;
    public String orderTerms;
    @SerializedName("positiveRating")
    public int positiveRating;
    /**
     * Starts as an empty list rather than null.
     */
    public List<DataListValue> dataList = new ArrayList<>();

    public List<Price> priceList;

    @SerializedName("shippingCosts")
    public ShippingCosts shippingCosts;
    public String stock;

    /**
     * Scans the whole list and keeps the last price whose type equals priceType, so with duplicate
     * types the later entry wins, and no match returns the empty string. The numeric value becomes
     * text through String.valueOf.
     */
    public String getPriceByType(String priceType) {
        String result = "";
        for (Price price : priceList) {
            if (price.type.equals(priceType))
                result = String.valueOf(price.value);
        }
        return result;
    }

}
