/*
 * Read-only holder for one live match. It keeps the match's ids and datapath, a header with the
 * match number, venue city and status, and a miniscore with both teams' scores and the overs. It
 * also keeps the short names of the batting and bowling teams. There are no setters: the values
 * come from whatever fills the private fields by name, and every value, scores included, is kept
 * as text.
 */
package com.melberia.bangladeshcricket.dataapi.crickbuzzapi;

/**
 * One match of the current-matches feed.
 */
public class CurrentMatch {
    private String matchId, srs, datapath;
    private Header header;
    private Miniscore miniscore;
    private Team batTeam, bowlTeam;

    public String getMatchId() {
        return matchId;
    }

    public String getSrs() {
        return srs;
    }

    public String getDatapath() {
        return datapath;
    }

    public Header getHeader() {
        return header;
    }

    public Miniscore getMiniscore() {
        return miniscore;
    }

    public Team getBatTeam() {
        return batTeam;
    }

    public Team getBowlTeam() {
        return bowlTeam;
    }

    public static class Header {
        private String mnum, vcity, status;

        public String getMnum() {
            return mnum;
        }

        public String getVcity() {
            return vcity;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class Miniscore {
        private String batteamscore, bowlteamscore, overs;

        public String getBatteamscore() {
            return batteamscore;
        }

        public String getBowlteamscore() {
            return bowlteamscore;
        }

        public String getOvers() {
            return overs;
        }
    }

    public static class Team {
        private String sName;

        public String getsName() {
            return sName;
        }
    }
}
