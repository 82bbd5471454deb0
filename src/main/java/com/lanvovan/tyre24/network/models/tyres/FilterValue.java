/*
 * Gson model of one selectable filter value: its id, a description for display and an amount count
 * sent by the server.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterValue implements Serializable {

    @SerializedName("valueId")
    public String valueId;
    @SerializedName("description")
    public String description;
    @SerializedName("amount")
    public int amount;
    private static final long serialVersionUID = 1715990902286796092L;

}
