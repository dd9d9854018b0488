package com.melberia.bangladeshcricket.model;

/**
 * A live match summary: its two teams with their score lines.
 */
public class LiveMatch {
    private Team team1, team2;

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public static class Team {
        private String teamName, score, score1;

        public String getTeamName() {
            return teamName;
        }

        public String getScore() {
            return score;
        }

        public String getScore1() {
            return score1;
        }
    }
}
