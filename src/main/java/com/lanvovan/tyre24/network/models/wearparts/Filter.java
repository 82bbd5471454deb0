/*
 * Every filter offered with an article search: brand and category options by key, attribute
 * filters, custom filters and the express option. ArticleResult carries one instance of it.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class Filter implements Serializable {

    private static final long serialVersionUID = 3575678288604361159L;

    public Map<String, BrandsFilter> filterByBrands;
    public Map<String, BrandsFilter> filterByCategory;
    public Map<String, ArticleFilter> filterList;
    public FilterByExpress filterByExpress;
    @SerializedName("customFilter")
    public Map<String, ArticleCustomFilter> customFilter;

}
