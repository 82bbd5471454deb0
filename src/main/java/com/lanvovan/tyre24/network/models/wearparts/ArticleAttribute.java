/*
 * Serializable record of one attribute of an article, with its identifiers, names, type and value,
 * plus three nullable flags.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class ArticleAttribute implements Serializable {

    private static final long serialVersionUID = 1441381007822713578L;

    public String attrBlockNo;
    public String attrId;
    /**
     * Boxed Boolean objects, so these flags can be null when absent rather than false.
     */
    public Boolean attrIsConditional;
    public Boolean attrIsInterval;
    public Boolean attrIsLinked;
    public String attrName;
    public String attrShortName;
    public String attrType;
    public String attrValue;
    public String attrValueId;

}
