/*
 * Full technical data of a vehicle with every field a string: manufacturer and model, type,
 * engine, cylinders and capacity, fuel, impulsion type, power ranges in hp and kW, and
 * construction years. Unlike Model, it keeps the construction years as text rather than integers.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class VehicleDetails implements Serializable {

    private static final long serialVersionUID = 6818024358066316979L;

    public String carId;
    public String ccmTech;
    public String constructionType;
    public String cylinder;
    public String cylinderCapacityCcm;
    public String cylinderCapacityLiter;
    public String fuelType;
    public String fuelTypeProcess;
    public String impulsionType;
    public String manuId;
    public String manuName;
    public String modId;
    public String modelName;
    public String motorType;
    public String powerHpFrom;
    public String powerHpTo;
    public String powerKwFrom;
    public String powerKwTo;
    public String typeName;
    public String typeNumber;
    public String valves;
    public String yearOfConstrFrom;
    public String yearOfConstrTo;

}
