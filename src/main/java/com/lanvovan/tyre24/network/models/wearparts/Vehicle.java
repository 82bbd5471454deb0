/*
 * One vehicle, with its id, its VehicleDetails, and arrays of motor codes, KBA numbers and
 * prototypes, each grouped under string keys.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.Map;

public class Vehicle implements Serializable {

    private static final long serialVersionUID = 8601015112171216186L;

    public String carId;
    public VehicleDetails vehicleDetails;
    public Map<String, MotorCode[]> motorCodes;
    public Map<String, KbaNumber[]> kbaNumbers;
    public Map<String, Prototypes[]> protoTypes;

}
