/*
 * Pairs one attribute with its filter values keyed by string, and both fields carry explicit Gson
 * names equal to the field names.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ArticleCustomFilter implements Serializable {

    private static final long serialVersionUID = -3786518198568542789L;

    @SerializedName("attribute")
    public Attribute attribute;

    @SerializedName("filters")
    public Map<String, CustomFilterAttributeValues> filters;
}
