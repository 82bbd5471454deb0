package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * Holds a delivery type id and name; it is serializable, so changing fields breaks previously
 * serialized copies.
 */
public class DeliveryType implements Serializable {

        @b_2("id")
        public String id;

        @b_2("name")
        public String name;

        private static final long serialVersionUID = -6756809162629361757L;

    }
