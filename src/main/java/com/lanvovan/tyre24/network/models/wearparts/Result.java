/*
 * One article in a search result, holding its AssignedArticle core data, its Tyre24Data, and
 * ArrayModel wrappers around its attributes, documents, numbers, prices and thumbnails.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class Result implements Serializable {

    private static final long serialVersionUID = 2375789818992052747L;

    /**
     * A string key constant kept on the class, independent of any instance.
     */
    public static final String WEARPART_DETAILS = "wearpart_details";

    public ArrayModel<ArticleAttribute> articleAttributes;
    public ArrayModel<ArticleDocument> articleDocuments;
    public ArrayModel<OenNumber> oenNumbers;
    public ArrayModel<ArticlePrice> articlePrices;
    public ArrayModel<EanNumber> eanNumber;
    public ArrayModel<ArticleThumbnail> articleThumbnails;
    public AssignedArticle assignedArticle;
    public Tyre24Data assignedTyre24Data;

}
