/*
 * Bundles a msg, a status, a list of SportsNews contents and a list of Comment entries. Both lists
 * start empty, so a caller can iterate them without a null check as long as the fields are not
 * replaced with null.
 */
package com.melberia.bangladeshcricket.dataapi;

import com.melberia.bangladeshcricket.model.SportsNews;
import com.melberia.bangladeshcricket.model.ipllive.Comment;

import java.util.ArrayList;
import java.util.List;

public class SportsNewsApi {
    private String msg;
    private String status;
    private List<SportsNews> contents = new ArrayList<>();
    private List<Comment> comments = new ArrayList<>();


    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public List<SportsNews> getContents() {
        return contents;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
