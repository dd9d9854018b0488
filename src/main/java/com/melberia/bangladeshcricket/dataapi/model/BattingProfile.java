/*
 * Holds one format's batting line as strings. Gson fills it from keys that match the field names
 * exactly, capital letters included.
 */
package com.melberia.bangladeshcricket.dataapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * One format's batting figures, as the stats feed gives them.
 */
public class BattingProfile {
    private String Mat, Runs, HS, Ave, SR;
    /**
     * The keys 50 and 100 are not valid Java names, so SerializedName maps them onto fifty and
     * hundred.
     */
    @SerializedName("50")
    private String fifty;
    @SerializedName("100")
    private String hundred;

    public String getMat() {
        return Mat;
    }

    public String getRuns() {
        return Runs;
    }

    public String getHS() {
        return HS;
    }

    public String getAve() {
        return Ave;
    }

    public String getSR() {
        return SR;
    }

    public String getFifty() {
        return fifty;
    }

    public String getHundred() {
        return hundred;
    }
}
