/*
 * Gson model of one search filter returned with results: an id, a display name, whether several
 * values may be picked, and its selectable FilterValue entries.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Filter implements Serializable {

    @SerializedName("filterId")
    public String filterId;
    @SerializedName("filterName")
    public String filterName;
    @SerializedName("multipleChoice")
    public boolean multipleChoice;
    @SerializedName("filterValueList")
    public ArrayList<FilterValue> filterValueList;
    private static final long serialVersionUID = 9207544319373612558L;

}
