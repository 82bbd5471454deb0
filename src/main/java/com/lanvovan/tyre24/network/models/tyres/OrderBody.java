/*
 * Gson request body for placing an order: the item, quantity, payment and shipping selections, an
 * optional alternate shipping address with coordinates, an embedded Offer and a coupon code.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderBody implements Serializable {

    @SerializedName("itemId")
    public String itemId;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("paymentMethodIds")
    public String paymentMethodIds;
    /**
     * The JSON key is spelled shippingMehtodIds and must match what the server reads, so changing
     * the key changes the request.
     */
    @SerializedName("shippingMehtodIds")
    public String shippingMehtodIds;
    @SerializedName("referenceNumber")
    public String referenceNumber;
    @SerializedName("orderComment")
    public String orderComment;
    /**
     * The boxed Integer, Float and Boolean fields here can stay null. The primitive quantity
     * always carries a value and is 0 if never set.
     */
    @SerializedName("onlyCooperation")
    public Integer onlyCooperation;
    @SerializedName("wholesalerList")
    public String wholesalerList;
    @SerializedName("shippingNeutral")
    public String shippingNeutral;
    @SerializedName("shippingName")
    public String shippingName;
    @SerializedName("shippingAddress")
    public String shippingAddress;
    @SerializedName("shippingPostcode")
    public String shippingPostcode;
    @SerializedName("shippingCity")
    public String shippingCity;
    @SerializedName("shippingLongitude")
    public Float shippingLongitude;
    @SerializedName("shippingLatitude")
    public Float shippingLatitude;
    @SerializedName("useAlternateShippingAddress")
    public String useAlternateShippingAddress;
    @SerializedName("offerType")
    public Offer offerType;
    @SerializedName("productSpecificParams")
    public String productSpecificParams;
    @SerializedName("useAnonymousPrice")
    public Boolean useAnonymousPrice;
    @SerializedName("couponCode")
    public String couponCode;

    private static final long serialVersionUID = 7424285430969712016L;

}
