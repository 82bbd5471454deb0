package com.lanvovan.tyre24.network.models.tyres;

import i6.b_2;

import java.io.Serializable;

/**
 * Wraps the single distributor profile returned by a profile request.
 */
public class DistributorProfileResponse implements Serializable {

    @b_2("distributorProfile")
    public DistributorProfile distributorProfile;

    private static final long serialVersionUID = 363376904642524290L;

}
