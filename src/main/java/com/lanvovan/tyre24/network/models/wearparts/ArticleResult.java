/*
 * One page of article search results, holding the Result items and the Filter options, with page,
 * count and page-size numbers all kept as strings.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleResult implements Serializable {

    private static final long serialVersionUID = -2008790155810264721L;

    public Filter filter;
    public String page;
    public String pageCount;
    public ArrayList<Result> result;
    public String resultCount;
    public String showPerPage;

}
