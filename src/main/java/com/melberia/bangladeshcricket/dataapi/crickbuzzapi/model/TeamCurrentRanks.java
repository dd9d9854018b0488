/*
 * Holds one team's rank, name, match count, points and rating as strings, filled by Gson from keys
 * of the same names. A row parsed from currentPoints 2544 keeps the text 2544.
 */
package com.melberia.bangladeshcricket.dataapi.crickbuzzapi.model;

/**
 * One team's row of a rankings table.
 */
public class TeamCurrentRanks {
    private String currentRank, name, matches, currentPoints, currentRating;

    public String getCurrentRank() {
        return currentRank;
    }

    public String getName() {
        return name;
    }

    public String getMatches() {
        return matches;
    }

    public String getCurrentPoints() {
        return currentPoints;
    }

    public String getCurrentRating() {
        return currentRating;
    }
}
