/*
 * Gson model of a search reply: the matching tyres, a maximum result count sent separately from
 * the list's own size, and the filters offered for refining the search.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResponse implements Serializable {

    @SerializedName("tyreList")
    public ArrayList<Tyre> tyreList;

    @SerializedName("tyreListMaxResult")
    public int tyreListMaxResult;

    @SerializedName("filterList")
    public ArrayList<Filter> filterList;

    private static final long serialVersionUID = -2862888414822322516L;

}
