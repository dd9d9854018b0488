package com.melberia.bangladeshcricket.dataapi.model;

/**
 * One squad player: the name the list shows and the person id the id converter takes.
 */
public class PlayerContent {
    private String name;
    private String personid;

    public String getName() {
        return name;
    }

    public String getPersonid() {
        return personid;
    }
}
