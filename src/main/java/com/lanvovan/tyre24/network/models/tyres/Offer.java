package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

public class Offer implements Serializable {

    @b_2("itemId")
    public String itemId;
    @b_2("wholesalerId")
    public int wholesalerId;
    @b_2("paymentMethodId")
    public int paymentMethodId;
    @b_2("shippingMethodId")
    public int shippingMethodId;
    /**
     * Held as a double; primitive fields here decode as 0 when missing.
     */
    @b_2("price")
    public double price;
    @b_2("estimatedDelivery")
    public String estimatedDelivery;
    /**
     * Stays null unless the response sends an error code.
     */
    @b_2("errorCode")
    public String errorCode;
    private static final long serialVersionUID = -926805521853899753L;

}
