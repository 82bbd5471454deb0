/*
 * Link to one document of an article, given as a numeric type and its URL.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class Document implements Serializable {

    private static final long serialVersionUID = 561329949049372899L;

    public int type;
    public String url;

}
