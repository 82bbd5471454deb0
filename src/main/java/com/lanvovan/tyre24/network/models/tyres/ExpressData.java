/*
 * Gson model of express delivery data for a tyre: an id, a nested DeliveryType and a delay held as
 * a whole number.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpressData implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("deliveryType")
    public DeliveryType deliveryType;

    @SerializedName("deliveryDelay")
    public int deliveryDelay;

    private static final long serialVersionUID = 929699883636389004L;

}
