/*
 * A vehicle model with an id, a name, and a construction start and end stored as integers whose
 * first four digits are a year and next two a month. The formatting methods turn these into
 * year/month text. toConcatedString builds the name followed by every year of the range, using
 * yearsFromTo to extract and default the years and yearsConcated to join them.
 */
package com.lanvovan.tyre24.network.models.wearparts;

import java.io.Serializable;
import java.util.Calendar;

public class Model implements Serializable {

    private static final long serialVersionUID = 8454027039244978000L;

    private Integer modelId;
    private String modelname;
    private Integer yearOfConstrFrom;
    private Integer yearOfConstrTo;

    /**
     * Takes the first four digits, a slash, then digits five and six of the stored value, and null
     * gives the empty string.
     */
    public String getFormattedYearOfConstrFrom() {

        return yearOfConstrFrom != null ? yearOfConstrFrom.toString().substring(0, 4) + "/" + yearOfConstrFrom.toString().substring(4, 6) : "";

    }

    /**
     * Joins both ends with a spaced dash, and a null end leaves that side empty.
     */
    public String getFormattedYearOfConstrRange() {

        return getFormattedYearOfConstrFrom() + " - " + getFormattedYearOfConstrTo();

    }

    public String getFormattedYearOfConstrTo() {

        return yearOfConstrTo != null ? yearOfConstrTo.toString().substring(0, 4) + "/" + yearOfConstrTo.toString().substring(4, 6) : "";

    }

    public Integer getModelId() {
        return modelId;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public Integer getYearOfConstrFrom() {
        return yearOfConstrFrom;
    }

    public void setYearOfConstrFrom(Integer yearOfConstrFrom) {
        this.yearOfConstrFrom = yearOfConstrFrom;
    }

    public Integer getYearOfConstrTo() {
        return yearOfConstrTo;
    }

    public void setYearOfConstrTo(Integer yearOfConstrTo) {
        this.yearOfConstrTo = yearOfConstrTo;
    }

    /**
     * Gives the name, a space, then each year from start to end inclusive written back to back
     * with no separator, so a three-year range adds twelve digits.
     */
    public String toConcatedString() {

        return getModelname() + " " + yearsConcated(yearsFromTo(getYearOfConstrFrom(), getYearOfConstrTo()));

    }

    private String yearsConcated(int[] yearsFromTo) {

        String years = "";

        // If the start year is after the end year the loop never runs and no years are added.
        for (int i = yearsFromTo[0]; i <= yearsFromTo[1]; i++) {

            years += String.valueOf(i);

        }

        return years;

    }

    private int[] yearsFromTo(Integer yearFrom, Integer yearTo) {

        int from;
        int to;

        // Values that can't be parsed fall back to the current year
        try {
            // Only the first four digits are parsed, dropping any month digits, and a null year
            // throws inside the try and so also falls back.
            from = Integer.valueOf(yearFrom.toString().substring(0, 4));
        } catch (Exception e) {
            from = Calendar.getInstance().get(Calendar.YEAR);
        }

        try {
            to = Integer.valueOf(yearTo.toString().substring(0, 4));
        } catch (Exception e) {
            to = Calendar.getInstance().get(Calendar.YEAR);
        }

        // If only one end is zero, the other end is used for both
        if (from == 0 & to != 0) {

            from = to;

        }

        if (to == 0 & from != 0) {

            to = from;

        }

        return new int[]{from, to};

    }

}
