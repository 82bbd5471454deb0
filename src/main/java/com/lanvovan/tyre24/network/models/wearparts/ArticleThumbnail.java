/*
 * Serializable record naming one thumbnail of an article by document id, file name and type id.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class ArticleThumbnail implements Serializable {

    private static final long serialVersionUID = 8649281027948991769L;

    public String thumbDocId;
    public String thumbFileName;
    public String thumbTypeId;

}
