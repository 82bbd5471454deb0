/*
 * Holds one EAN number string for an article, and Result.eanNumber wraps a list of these.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class EanNumber implements Serializable {

    private static final long serialVersionUID = 7856946425505294059L;

    public String eanNumber;


}
