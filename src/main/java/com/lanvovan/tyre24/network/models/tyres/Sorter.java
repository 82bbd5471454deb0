/*
 * Gson model of one sort option, pairing a string id with the name shown for it.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sorter implements Serializable {

    @SerializedName("sorterId")
    public String sorterId;

    @SerializedName("sorterName")
    public String sorterName;

    private static final long serialVersionUID = -2935975562688853693L;

}
