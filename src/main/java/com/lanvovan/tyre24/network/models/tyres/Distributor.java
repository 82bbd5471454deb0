package com.lanvovan.tyre24.network.models.tyres;

import com.lanvovan.tyre24.network.models.generic.DataListValue;
import com.lanvovan.tyre24.network.models.generic.Price;
import com.lanvovan.tyre24.network.models.generic.ShippingCosts;

import i6.b_2;

import java.io.Serializable;
import java.util.ArrayList;

public class Distributor implements Serializable {

    @b_2("distributorId")
    public int distributorId;

    @b_2("distributorType")
    public int distributorType;

    @b_2("hasProfile")
    public boolean hasProfile;

    @b_2("stock")
    public int stock;

    @b_2("dataList")
    public ArrayList<DataListValue> dataList;

    @b_2("shippingCosts")
    public ShippingCosts shippingCosts;

    @b_2("priceList")
    public ArrayList<Price> priceList;

    @b_2("name")
    public String name;

    @b_2("countryCode")
    public String countryCode;

    @b_2("country")
    public String country;

    @b_2("positiveRating")
    public int positiveRating;

    @b_2("orderTerms")
    public String orderTerms;

    @b_2("deliveryTerms")
    public String deliveryTerms;

    /**
     * Kept as a float, unlike the int fields around it, so fractional costs survive.
     */
    @b_2("neutralShippingCosts")
    public float neutralShippingCosts;

    private static final long serialVersionUID = 4944121221627415949L;

    // Value of the last price with the given type, or "" if none matches
    public String getPriceByType(String type) {
        // Callers get "" rather than null when no price has the type, including for an empty list.
        String price = "";
        // Later matches overwrite earlier ones, so the last price of the type wins.
        for(Price p : priceList) {
            // Throws if priceList is null or an entry's type is null; a null argument matches
            // nothing.
            if(p.type.equals(type)) {
                price = String.valueOf(p.value);
            }
        }
        return price;
    }
}
