package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a banner slider, with the title shown over it.
 */
public class Slider {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;

    public Slider(int id, String title, String imageUrl, String link) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
