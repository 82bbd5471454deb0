package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

public class OrderBody implements Serializable {

    @b_2("itemId")
    public String itemId;
    @b_2("quantity")
    public int quantity;
    /**
     * Ids are sent as one string, not as a list.
     */
    @b_2("paymentMethodIds")
    public String paymentMethodIds;
    /**
     * The key spelling "shippingMehtodIds" must match what is sent, so renaming it changes the
     * request.
     */
    @b_2("shippingMehtodIds")
    public String shippingMehtodIds;
    @b_2("referenceNumber")
    public String referenceNumber;
    @b_2("orderComment")
    public String orderComment;
    /**
     * Boxed types here, unlike the primitives, can stay null, so an unset value is told apart from
     * 0 or false.
     */
    @b_2("onlyCooperation")
    public Integer onlyCooperation;
    @b_2("wholesalerList")
    public String wholesalerList;
    @b_2("shippingNeutral")
    public String shippingNeutral;
    @b_2("shippingName")
    public String shippingName;
    @b_2("shippingAddress")
    public String shippingAddress;
    @b_2("shippingPostcode")
    public String shippingPostcode;
    @b_2("shippingCity")
    public String shippingCity;
    @b_2("shippingLongitude")
    public Float shippingLongitude;
    @b_2("shippingLatitude")
    public Float shippingLatitude;
    @b_2("useAlternateShippingAddress")
    public String useAlternateShippingAddress;
    @b_2("offerType")
    public Offer offerType;
    @b_2("productSpecificParams")
    public String productSpecificParams;
    @b_2("useAnonymousPrice")
    public Boolean useAnonymousPrice;
    @b_2("couponCode")
    public String couponCode;

    private static final long serialVersionUID = 7424285430969712016L;

}
