/*
 * Gson-mapped postal address with two name lines, street, post code, city, country and country
 * code, all kept as strings; it is Java-serializable with a fixed serialVersionUID.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address
 */
public class Address implements Serializable
{
    private static final long serialVersionUID = 1065351570455186834L;
    
    @SerializedName("name1")
    public String name1;
    
    @SerializedName("name2")
    public String name2;
    
    @SerializedName("street")
    public String street;
    
    @SerializedName("postCode")
    public String postCode;
    
    @SerializedName("city")
    public String city;
    
    @SerializedName("country")
    public String country;
    
    @SerializedName("countryCode")
    public String countryCode;
}
