/*
 * Wrapper that Gson fills from the holidayMessages array; the list is null, not empty, when that
 * key is absent.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HolidayMessageResponse implements Serializable
{
    private static final long serialVersionUID = 1065351540452126123L;
    
    @SerializedName("holidayMessages")
    public ArrayList<HolidayMessage> holidayMessages;
}
