/*
 * Pairs an invoice address with a delivery address; with no serialVersionUID declared, Java
 * computes one from the class.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Addresses
 */
public class Addresses implements Serializable
{
    @SerializedName("invoice")
    public Address invoice;
    
    @SerializedName("delivery")
    public Address delivery;
}
