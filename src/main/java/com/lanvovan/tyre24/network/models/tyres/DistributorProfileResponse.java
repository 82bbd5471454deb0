/*
 * Gson wrapper that reads the distributorProfile key of a profile reply into a single
 * DistributorProfile object.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DistributorProfileResponse implements Serializable {

    @SerializedName("distributorProfile")
    public DistributorProfile distributorProfile;

    private static final long serialVersionUID = 363376904642524290L;

}
