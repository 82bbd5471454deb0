/*
 * Serializable wrapper holding a list of items of one element type in its single array field.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.ArrayList;

public class ArrayModel<T> implements Serializable {

    private static final long serialVersionUID = -2469857674585075607L;

    public ArrayList<T> array;

}
