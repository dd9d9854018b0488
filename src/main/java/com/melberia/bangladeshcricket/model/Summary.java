package com.melberia.bangladeshcricket.model;

/**
 * A match's state in one line, such as who leads or who won.
 */
public class Summary {
    private String status;

    public String getStatus() {
        return status;
    }
}
