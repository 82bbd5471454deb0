package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

public class ExpressData implements Serializable {

    @b_2("id")
    public String id;

    @b_2("deliveryType")
    public DeliveryType deliveryType;

    /**
     * Plain int, so a missing value decodes as 0, not as absent.
     */
    @b_2("deliveryDelay")
    public int deliveryDelay;

    private static final long serialVersionUID = 929699883636389004L;

}
