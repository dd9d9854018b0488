/*
 * Wraps one list of LiveMatch items, which starts empty, and getItems returns that same list
 * object.
 */
package com.melberia.bangladeshcricket.dataapi;

import com.melberia.bangladeshcricket.model.LiveMatch;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchApi {

    private List<LiveMatch> items = new ArrayList<>();

    public List<LiveMatch> getItems() {
        return items;
    }
}
