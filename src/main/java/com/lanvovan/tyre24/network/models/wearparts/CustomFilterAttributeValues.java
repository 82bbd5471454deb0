package com.lanvovan.tyre24.network.models.wearparts;

import i6.b_2;

import java.io.Serializable;

/**
 * Value of a custom filter; translation holds its display text.
 */
public class CustomFilterAttributeValues implements Serializable {

    private static final long serialVersionUID = -893841029913583141L;

    @b_2("hash")
    public String hash;
    @b_2("count")
    public Integer count;

    @b_2("selected")
    public Boolean selected;

    @b_2("translation")
    public String translation;

}
