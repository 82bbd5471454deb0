/*
 * One node of a category tree with a name and icon, linked to its parent by parentNodeId and
 * flagged by whether it has children.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class Category implements Serializable {

    private static final long serialVersionUID = 3388934936871807304L;

    public String assemblyGroupName;
    public Integer assemblyGroupNodeId;
    public Boolean hasChilds;
    public String icon;
    public Integer parentNodeId;

}
