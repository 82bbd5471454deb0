/*
 * Named entry holding a list of string values, and Tyre24Data keeps these in a map under
 * description2.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.List;

public class Description2 implements Serializable {

    private static final long serialVersionUID = 2999114250173425251L;

    public String name;
    public List<String> value;

}
