/*
 * Holds one player's rank, name, batting average, country and rating as strings. Gson fills them
 * by matching JSON keys to these field names, and an absent key such as avg stays null.
 */
package com.melberia.bangladeshcricket.dataapi.crickbuzzapi.model;

/**
 * One player's row of a rankings table.
 */
public class PlayerCurrentRanks {
    private String currentRank, name, avg, country, currentRating;

    public String getCurrentRank() {
        return currentRank;
    }

    public String getName() {
        return name;
    }

    public String getAvg() {
        return avg;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrentRating() {
        return currentRating;
    }
}
