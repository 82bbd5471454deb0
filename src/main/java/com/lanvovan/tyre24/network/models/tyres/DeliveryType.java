/*
 * Gson model of a delivery type, pairing a string id with a display name; ExpressData embeds it.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryType implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        private static final long serialVersionUID = -6756809162629361757L;

    }
