/*
 * Gson target holding name and token, read from JSON keys of those names.
 */
package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

public class Register {
    @SerializedName("name") private String name;
    @SerializedName("token") private String token;
}
