/*
 * Gson model of one tyre review: its text, the name of its source, and its date kept as an
 * unparsed string.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Review implements Serializable {

    @SerializedName("text")
    public String text;
    @SerializedName("sourceName")
    public String sourceName;
    @SerializedName("date")
    public String date;
    private static final long serialVersionUID = -7195558590286780367L;

}
