/*
 * Gson wrapper for a details reply whose JSON body holds a single Tyre object under the key tyre.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailsResponse implements Serializable
{

    @SerializedName("tyre")
    public Tyre tyre;
    private final static long serialVersionUID = -7755212333992918186L;

}
