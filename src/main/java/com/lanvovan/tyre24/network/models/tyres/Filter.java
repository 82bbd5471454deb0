package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A filter and its selectable values; multipleChoice tells whether several values may be picked at
 * once.
 */
public class Filter implements Serializable {

    @b_2("filterId")
    public String filterId;
    @b_2("filterName")
    public String filterName;
    @b_2("multipleChoice")
    public boolean multipleChoice;
    @b_2("filterValueList")
    public ArrayList<FilterValue> filterValueList;
    private static final long serialVersionUID = 9207544319373612558L;

}
