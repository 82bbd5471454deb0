/*
 * Gson model pairing a matchcode string used for searching with a separate string meant for
 * display.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Matchcode implements Serializable {

    @SerializedName("matchcodeSearch")
    public String matchcodeSearch;
    @SerializedName("matchcodeDisplay")
    public String matchcodeDisplay;
    private static final long serialVersionUID = 6851310714646190349L;

}
