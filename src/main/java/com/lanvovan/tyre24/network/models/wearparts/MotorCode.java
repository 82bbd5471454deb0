/*
 * Holds one motor code string, and Vehicle groups arrays of these under string keys.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;

public class MotorCode implements Serializable {

    private static final long serialVersionUID = 451416777354061235L;

    public String motorCode;

}
