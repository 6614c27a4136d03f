/*
 * Holds the login reply as read by Gson: the token, currency and weather token, the user info, the
 * app version (as update) and the shared ConfigAPI settings.
 */
package com.melretor.app.clickapps.api_model

import com.google.gson.annotations.SerializedName

class Login(
    @SerializedName("token")
    val token: String,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("userInfo")
    val user: User,

    @SerializedName("appVersion")
    val update: Update,

    @SerializedName("weatherToken")
    val weatherToken: String,

    @SerializedName("config")
    val config: ConfigAPI
)
