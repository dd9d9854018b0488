/*
 * Carries a message, a status and a list of IDContent entries; only getters exist, and the content
 * list starts empty rather than null.
 */
package com.melberia.bangladeshcricket.dataapi;

import com.melberia.bangladeshcricket.dataapi.model.IDContent;

import java.util.ArrayList;
import java.util.List;

public class IDConverterApi {

    private String message;
    private String status;
    private List<IDContent> content = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<IDContent> getContent() {
        return content;
    }
}
