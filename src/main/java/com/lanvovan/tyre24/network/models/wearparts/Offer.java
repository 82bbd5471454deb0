/*
 * One order line for an article, with item and brand ids, quantity, price and deposit, shipping
 * and payment method ids, a delivery estimate and an error code. Gson maps every field from the
 * JSON key of the same name.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offer implements Serializable {

    private static final long serialVersionUID = 8353501348127651864L;

    @SerializedName("articleReference")
    public String articleReference;
    @SerializedName("brandId")
    public int brandId;
    @SerializedName("depositPrice")
    public Float depositPrice;
    @SerializedName("quantity")
    public Integer quantity;
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("shippingMethodId")
    public Integer shippingMethodId;
    @SerializedName("paymentMethodId")
    public Integer paymentMethodId;
    /**
     * A nested Offer of the same type, which Gson fills from a meta object.
     */
    @SerializedName("meta")
    public Offer meta;
    @SerializedName("estimatedDelivery")
    public String estimatedDelivery;
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("manufacturerName")
    public String manufacturerName;
    @SerializedName("price")
    public Float price;
    @SerializedName("vehicleIdentification")
    public String vehicleIdentification;
    @SerializedName("wholesalerId")
    public Integer wholesalerId;
}
