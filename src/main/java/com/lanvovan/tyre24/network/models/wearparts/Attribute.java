/*
 * Describes one filterable attribute with its numeric id, names, type and two boolean flags, and
 * is referenced by both ArticleFilter and ArticleCustomFilter.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attribute implements Serializable {

    private static final long serialVersionUID = -3127971226706471408L;

    public int attributeId;
    @SerializedName("attributeName")
    public String attributeName;
    public String attributeShortName;
    public String attributeType;
    public boolean dutyFlag;
    public boolean interval;

}
