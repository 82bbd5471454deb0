/*
 * Gson model of a highlighted tyre, holding only its matchcode and a size string formatted for
 * reading.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopTyre implements Serializable {

    @SerializedName("matchcode")
    public String matchcode;

    @SerializedName("readableSize")
    public String readableSize;
    private static final long serialVersionUID = -4826364732229440799L;

}
