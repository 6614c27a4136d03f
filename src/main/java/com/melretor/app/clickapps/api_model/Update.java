package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app build offered by the server: its version code, the download link and the change log
 * shown in the update panel.
 */
public class Update {

    @SerializedName("versionCode")
    private int versionCode;
    @SerializedName("link")
    private String link;
    @SerializedName("description")
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }
}
