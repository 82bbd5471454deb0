/*
 * One brand or category filter option with its id, name, result count and selection state, and it
 * is used by both maps of that kind in Filter.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class BrandsFilter implements Serializable {

    private static final long serialVersionUID = -7438051891267897155L;

    public int count;
    public int id;
    public String name;
    public boolean selected;

}
