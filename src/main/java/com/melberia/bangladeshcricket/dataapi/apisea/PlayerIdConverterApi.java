/*
 * Holds a msg, a status and a list of ContentInfo records, each pairing a player name with several
 * ID strings; the list starts empty.
 */
package com.melberia.bangladeshcricket.dataapi.apisea;

import com.melberia.bangladeshcricket.dataapi.apisea.model.ContentInfo;

import java.util.ArrayList;
import java.util.List;

public class PlayerIdConverterApi {
    private String msg;
    private String status;
    private List<ContentInfo> content = new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public List<ContentInfo> getContent() {
        return content;
    }
}
