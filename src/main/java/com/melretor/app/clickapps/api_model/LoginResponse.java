/*
 * Gson target that maps the "success" array onto a list of Login entries; the list stays null when
 * the key is missing.
 */
package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {
    @SerializedName("success")
    private List<Login> success;

    public List<Login> getSuccess() {
        return success;
    }
    public void setSuccess(List<Login> success) {
        this.success = success;
    }
}
