/*
 * A single express filter option, with its availability, selection state and display text all kept
 * as strings.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class FilterByExpress implements Serializable {

    private static final long serialVersionUID = 6559961758417918900L;

    public String available;
    public String selected;
    public String translation;

}
