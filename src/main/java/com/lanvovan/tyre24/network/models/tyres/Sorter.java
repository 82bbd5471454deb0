package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * Id and display name of a sort option.
 */
public class Sorter implements Serializable {

    @b_2("sorterId")
    public String sorterId;

    @b_2("sorterName")
    public String sorterName;

    private static final long serialVersionUID = -2935975562688853693L;

}
