package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Profile details for a distributor, including its image list; images may be absent from the
 * response and then stay null.
 */
public class DistributorProfile implements Serializable {
    @b_2("name")
    public String name;

    @b_2("street")
    public String street;

    @b_2("city")
    public String city;

    @b_2("description")
    public String description;

    @b_2("images")
    public ArrayList<Image> images;

    @b_2("countryCode")
    public String countryCode;

    @b_2("country")
    public String country;

    @b_2("orderTerms")
    public String orderTerms;

    @b_2("deliveryTerms")
    public String deliveryTerms;

    private static final long serialVersionUID = -2880636192343842332L;

}
