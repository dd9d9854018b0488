/*
 * Holds a player's profile text and career figures in one nested shape. The profile is a set of
 * top-level strings, then data holds batting and bowling, each a Formats table with one profile
 * per format. Gson resolves the type parameter from the declared field types, so batting entries
 * become BattingProfile and bowling entries become BowlingProfile.
 */
package com.melberia.bangladeshcricket.dataapi.model;

/**
 * A player's profile and career figures from the stats feed.
 */
public class PlayerStats {
    private String imageURL, born, currentAge, majorTeams, playingRole, battingStyle, bowlingStyle, profile;
    /**
     * Null when the reply has no data key, and then neither table is present.
     */
    private Data data;

    public String getImageURL() {
        return imageURL;
    }

    public String getBorn() {
        return born;
    }

    public String getCurrentAge() {
        return currentAge;
    }

    public String getMajorTeams() {
        return majorTeams;
    }

    public String getPlayingRole() {
        return playingRole;
    }

    public String getBattingStyle() {
        return battingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public String getProfile() {
        return profile;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Formats<BattingProfile> batting;
        private Formats<BowlingProfile> bowling;

        public Formats<BattingProfile> getBatting() {
            return batting;
        }

        public Formats<BowlingProfile> getBowling() {
            return bowling;
        }
    }

    /**
     * One profile per format; a format the player has not played stays null.
     */
    public static class Formats<T> {
        /**
         * These names, including ODIs and T20Is, must match the keys' spelling and case, since
         * Gson binds fields by name.
         */
        private T tests, ODIs, T20Is, firstClass, listA, twenty20;

        public T getTests() {
            return tests;
        }

        public T getODIs() {
            return ODIs;
        }

        public T getT20Is() {
            return T20Is;
        }

        public T getFirstClass() {
            return firstClass;
        }

        public T getListA() {
            return listA;
        }

        public T getTwenty20() {
            return twenty20;
        }
    }
}
