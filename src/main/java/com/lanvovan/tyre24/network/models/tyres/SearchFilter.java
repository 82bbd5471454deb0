/*
 * Gson model of one filter sent in a search request: a name, whether several values are allowed,
 * and the chosen values as plain strings.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchFilter implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("multipleChoice")
    public boolean multipleChoice;
    @SerializedName("valueList")
    public ArrayList<String> valueList;
    private static final long serialVersionUID = -630065035467509814L;

}
