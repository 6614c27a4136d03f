/*
 * Holds two nullable integer settings that Gson reads from the multipleBaskets and
 * visitorTimeLocation keys.
 */
package com.melretor.app.clickapps.api_model

import com.google.gson.annotations.SerializedName

class ConfigAPI {


    @SerializedName("multipleBaskets")
    var multipleBaskets: Int? = null

    @SerializedName("visitorTimeLocation")
    var visitorTimeLocation: Int? = null
}
