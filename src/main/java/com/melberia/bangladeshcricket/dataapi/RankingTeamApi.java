/*
 * Holds a msg, a status and a ranking list of RankingTeam entries; the list starts empty and
 * getRanking hands back that same list object.
 */
package com.melberia.bangladeshcricket.dataapi;

import com.melberia.bangladeshcricket.model.ipllive.RankingTeam;

import java.util.ArrayList;
import java.util.List;

public class RankingTeamApi {

    private String msg;
    private String status;
    private List<RankingTeam> ranking = new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public List<RankingTeam> getRanking() {
        return ranking;
    }
}
