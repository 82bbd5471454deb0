/*
 * Gson wrapper for an order reply, reading an Offer from the key offerType, the same key that
 * OrderBody sends.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetOrderResponse implements Serializable {
    @SerializedName("offerType")
    public Offer offerType;

    private static final long serialVersionUID = 8776030544993862817L;

}
