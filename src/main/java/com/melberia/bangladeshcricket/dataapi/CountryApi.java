/*
 * Holds a message, a status and a list of Country entries read back through getters; the class
 * itself never assigns msg or status, and the list starts empty.
 */
package com.melberia.bangladeshcricket.dataapi;

import com.melberia.bangladeshcricket.model.ipllive.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryApi {

    private String msg;
    private String status;
    private List<Country> countries = new ArrayList<>();

    public String getMessage() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
