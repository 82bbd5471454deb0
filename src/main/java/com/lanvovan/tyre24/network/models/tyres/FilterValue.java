package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * One selectable filter value with the amount attached to it.
 */
public class FilterValue implements Serializable {

    @b_2("valueId")
    public String valueId;
    @b_2("description")
    public String description;
    /**
     * Missing in the response leaves this at 0.
     */
    @b_2("amount")
    public int amount;
    private static final long serialVersionUID = 1715990902286796092L;

}
