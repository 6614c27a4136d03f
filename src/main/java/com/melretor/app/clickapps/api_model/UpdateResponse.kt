/*
 * Wraps one Update object that Gson reads from the info key.
 */
package com.melretor.app.clickapps.api_model

import com.google.gson.annotations.SerializedName

class UpdateResponse {

    @SerializedName("info")
    var info: Update? = null

}
