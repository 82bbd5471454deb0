/*
 * Gson model of a distributor's public profile: name, street and city, a description, order and
 * delivery terms, and a list of Image entries whose URLs come from the JSON key URL. It repeats
 * the country and terms fields also found on Distributor.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributorProfile implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("street")
    public String street;

    @SerializedName("city")
    public String city;

    @SerializedName("description")
    public String description;

    @SerializedName("images")
    public ArrayList<Image> images;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("country")
    public String country;

    @SerializedName("orderTerms")
    public String orderTerms;

    @SerializedName("deliveryTerms")
    public String deliveryTerms;

    private static final long serialVersionUID = -2880636192343842332L;

}
