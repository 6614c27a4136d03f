/*
 * Holds the splash-screen reply as read by Gson; isValid accepts it only when both config and
 * update were present in the JSON.
 */
package com.melretor.app.clickapps.api_model

import com.google.gson.annotations.SerializedName

class SplashConfigAPI {

    @SerializedName("config")
    var config: ConfigAPI? = null

    fun isValid(): Boolean {
        return (config != null && update != null)
    }

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("updateapplication")
    var update: Update? = null

    /**
     * Stays true when the is_active key is missing, because Gson builds this class through its
     * no-argument constructor, so the initializer runs.
     */
    @SerializedName("is_active")
    var isActive: Boolean = true

}
