/*
 * An order to submit, made of a list of Offer lines plus a country code, coupon, comment and
 * reference. The shipping fields hold a delivery name, address, city and postcode, and
 * useAlternateShippingAddress is a boxed Boolean that can be null.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderRequest implements Serializable {

    private static final long serialVersionUID = 6052254058997355486L;

    public String countryCode;
    @SerializedName("couponCode")
    public String couponCode;
    public List<Offer> offer;
    public String orderComment;
    public String referenceNumber;
    public String shippingAddress;
    public String shippingCity;
    public String shippingName;
    public String shippingNeutral;
    public String shippingPostcode;
    public Boolean useAlternateShippingAddress;

}
