/*
 * Short vehicle record holding a car id as a boxed Long, a name, a first country, a linking target
 * type, and manufacturer and model ids.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class VehicleByKey implements Serializable {

    private static final long serialVersionUID = 2508180486298628403L;

    public Long carId;
    public String carName;
    public String firstCountry;
    public String linkingTargetType;
    public Integer manuId;
    public Integer modelId;

}
