/*
 * Holds a msg, a status and a list of Player entries; getMessage reads the msg field, and the
 * players list starts empty.
 */
package com.melberia.bangladeshcricket.dataapi;

import com.melberia.bangladeshcricket.model.ipllive.Player;

import java.util.ArrayList;
import java.util.List;

public class TeamPlayerApi {

    private String msg;
    private String status;
    private List<Player> players = new ArrayList<>();

    public String getMessage() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public List<Player> getPlayers() {
        return players;
    }
}
