/*
 * Pairs one attribute with its possible values keyed by string, and serves as the entry type of
 * Filter.filterList.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.Map;

public class ArticleFilter implements Serializable {

    private static final long serialVersionUID = -3886518198568542789L;

    public Attribute attribute;
    public Map<String, AttributeValues> filters;

}
