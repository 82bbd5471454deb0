/*
 * Serializable record of one document attached to an article, holding its id, file name, and file
 * type and document type names and ids.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class ArticleDocument implements Serializable {

    private static final long serialVersionUID = -7583151038656493644L;

    public String docFileName;
    public String docFileTypeName;
    public String docId;
    public String docTypeId;
    public String docTypeName;

}
