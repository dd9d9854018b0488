/*
 * Holds one format's bowling line as strings; Gson matches the capitalised field names to keys of
 * the same spelling.
 */
package com.melberia.bangladeshcricket.dataapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * One format's bowling figures, as the stats feed gives them.
 */
public class BowlingProfile {
    private String Mat, Wkts, BBI, Ave, Econ, SR;
    /**
     * The 5w key cannot be a Java field name, so SerializedName binds it to fiveW.
     */
    @SerializedName("5w")
    private String fiveW;

    public String getMat() {
        return Mat;
    }

    public String getWkts() {
        return Wkts;
    }

    public String getBBI() {
        return BBI;
    }

    public String getAve() {
        return Ave;
    }

    public String getEcon() {
        return Econ;
    }

    public String getSR() {
        return SR;
    }

    public String getFiveW() {
        return fiveW;
    }
}
