package com.melberia.bangladeshcricket.model;

import java.io.Serializable;

/**
 * One item of the news feed: a news story, or of type "ad" an image that links to devUrl.
 */
public class SportsNews implements Serializable {
    private String id, type, title, newsDate, image, details, flashUrl, devUrl;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getImage() {
        return image;
    }

    public String getDetails() {
        return details;
    }

    public String getFlashUrl() {
        return flashUrl;
    }

    public String getDevUrl() {
        return devUrl;
    }
}
