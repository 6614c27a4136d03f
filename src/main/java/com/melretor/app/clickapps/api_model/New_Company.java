/*
 * Plain in-memory holder for an item's id, date, title, description and image URL. It has no Gson
 * or Realm annotations and is not parceled.
 */
package com.melretor.app.clickapps.api_model;

public class New_Company {
    private int id;
    /**
     * Kept as an unparsed string; nothing here formats or checks it.
     */
    private String date;
    private String title;
    private String description;
    private String imageUrl;

    public int getId() {
        return id;
    }

    /**
     * Each setter returns this, so a whole item can be built in one chained expression.
     */
    public New_Company setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public New_Company setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public New_Company setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public New_Company setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getDate() {
        return date;
    }

    public New_Company setDate(String date) {
        this.date = date;
        return this;
    }
}
