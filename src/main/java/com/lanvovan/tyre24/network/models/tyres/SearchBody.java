/*
 * Search request body; lacking SerializedName, the map goes out under its field name filter, keyed
 * by string.
 */
package com.lanvovan.tyre24.network.models.tyres;

import java.io.Serializable;
import java.util.HashMap;

public class SearchBody implements Serializable {

    public HashMap<String,SearchFilter> filter;

    private static final long serialVersionUID = 3323988034978297376L;

}
