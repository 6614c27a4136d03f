/*
 * Gson target that takes the boolean under "message" as the validity flag; a missing key leaves it
 * false.
 */
package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

public class LoginTokenValidation {
    @SerializedName("message")
    private boolean isValid;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
