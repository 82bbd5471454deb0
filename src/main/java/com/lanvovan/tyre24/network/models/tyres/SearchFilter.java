package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A chosen filter: its name, whether several values are allowed, and the values picked.
 */
public class SearchFilter implements Serializable {

    @b_2("name")
    public String name;
    @b_2("multipleChoice")
    public boolean multipleChoice;
    @b_2("valueList")
    public ArrayList<String> valueList;
    private static final long serialVersionUID = -630065035467509814L;

}
