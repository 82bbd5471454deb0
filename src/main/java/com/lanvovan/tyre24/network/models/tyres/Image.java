/*
 * Gson model of one image; the JSON key is the uppercase URL while the Java field is url.
 */
package com.lanvovan.tyre24.network.models.tyres;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
    @SerializedName("URL")
    public String url;
    private static final long serialVersionUID = 1052195134840388391L;

}
