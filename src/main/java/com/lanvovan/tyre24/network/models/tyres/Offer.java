/*
 * Gson model of an offer for one item, sent inside OrderBody and read back in GetOrderResponse
 * under the key offerType.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offer implements Serializable {

    @SerializedName("itemId")
    public String itemId;
    @SerializedName("wholesalerId")
    public int wholesalerId;
    @SerializedName("paymentMethodId")
    public int paymentMethodId;
    @SerializedName("shippingMethodId")
    public int shippingMethodId;
    @SerializedName("price")
    public double price;
    @SerializedName("estimatedDelivery")
    public String estimatedDelivery;
    /**
     * Held as a string, so when the JSON leaves it out the field stays null rather than taking a
     * default number.
     */
    @SerializedName("errorCode")
    public String errorCode;
    private static final long serialVersionUID = -926805521853899753L;

}
