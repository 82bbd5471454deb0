/*
 * Gson model of a holiday notice with an int id, start and end dates as strings, an image
 * reference, a message and its clean variant, and an int show_date value; the JSON keys use
 * snake_case while the fields use camelCase.
 */
package com.lanvovan.tyre24.network.models.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

@SuppressWarnings("unused")
public class HolidayMessage implements Serializable
{
    private static final long serialVersionUID = 1065351570455186224L;
    
    @SerializedName("id")
    public int id;
    
    @SerializedName("start_date")
    public String startDate;
    
    @SerializedName("end_date")
    public String endDate;
    
    @SerializedName("image")
    public String image;
    
    @SerializedName("message")
    public String message;
    
    @SerializedName("clean_message")
    public String cleanMessage;
    
    @SerializedName("show_date")
    public int showDate;
    
    /**
     * String fields may be null and are compared as equal when both are null; hashCode is not
     * overridden, so instances are unsafe as hash keys.
     */
    @Override public boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof also admits subclasses, and a null argument fails this test, so equals
        // returns false for it.
        if (!(o instanceof HolidayMessage)) return false;
        HolidayMessage that = (HolidayMessage) o;
        // The int id is compared first, so messages with different ids return false before any
        // string comparison.
        return id == that.id &&
               Objects.equals(startDate, that.startDate) &&
               Objects.equals(endDate, that.endDate) &&
               showDate == that.showDate &&
               Objects.equals(image, that.image) &&
               Objects.equals(message, that.message) &&
               Objects.equals(cleanMessage, that.cleanMessage);
    }
}
