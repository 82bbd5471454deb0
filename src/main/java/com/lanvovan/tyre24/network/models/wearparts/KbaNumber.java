/*
 * Holds one KBA number string, and Vehicle groups arrays of these under string keys.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class KbaNumber implements Serializable {

    private static final long serialVersionUID = -1926811438094857561L;

    public String kbaNo;

}
