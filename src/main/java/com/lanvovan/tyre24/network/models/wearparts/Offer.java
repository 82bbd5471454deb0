package com.lanvovan.tyre24.network.models.wearparts;

import i6.b_2;

import java.io.Serializable;

/**
 * Offer line sent with an order; meta nests another Offer of the same type.
 */
public class Offer implements Serializable {

    private static final long serialVersionUID = 8353501348127651864L;

    @b_2("articleReference")
    public String articleReference;
    /**
     * Primitive int, so brandId reads 0 when absent, unlike the boxed fields.
     */
    @b_2("brandId")
    public int brandId;
    @b_2("depositPrice")
    public Float depositPrice;
    @b_2("quantity")
    public Integer quantity;
    @b_2("itemId")
    public String itemId;
    @b_2("shippingMethodId")
    public Integer shippingMethodId;
    @b_2("paymentMethodId")
    public Integer paymentMethodId;
    @b_2("meta")
    public Offer meta;
    @b_2("estimatedDelivery")
    public String estimatedDelivery;
    @b_2("errorCode")
    public String errorCode;
    @b_2("manufacturerName")
    public String manufacturerName;
    @b_2("price")
    public Float price;
    @b_2("vehicleIdentification")
    public String vehicleIdentification;
    @b_2("wholesalerId")
    public Integer wholesalerId;
}
