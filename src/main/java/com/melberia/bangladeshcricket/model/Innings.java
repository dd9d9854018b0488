package com.melberia.bangladeshcricket.model;

/**
 * One innings of a match: the batting team, its score and the overs faced.
 */
public class Innings {
    private String team, score, overs;

    public String getTeam() {
        return team;
    }

    public String getScore() {
        return score;
    }

    public String getOvers() {
        return overs;
    }
}
