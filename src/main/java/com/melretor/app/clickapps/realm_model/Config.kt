/*
 * Realm-stored settings record keyed by id. It holds a visitor time location value, default 10,
 * and a multiple-baskets flag. It can be built from plain values or from a ConfigAPI model.
 */
package com.melretor.app.clickapps.realm_model

import com.melretor.app.clickapps.api_model.ConfigAPI
import com.melretor.app.clickapps.utils.getBooleanFromInt
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Config : RealmObject {

    @PrimaryKey
    var id: Int = 0

    var visitorTimeLocation = 10
    var multipleBaskets: Boolean = false

    /**
     * Realm needs this no-argument constructor to create instances, and the fields keep their
     * declared defaults.
     */
    constructor()

    constructor(id: Int, visitorTimeLocation: Int, multipleBaskets: Boolean) {
        this.id = id
        this.visitorTimeLocation = visitorTimeLocation
        this.multipleBaskets = multipleBaskets
    }

    /**
     * Leaves id at its default 0, as the ConfigAPI constructor below also does.
     */
    constructor(visitorTimeLocation: Int, multipleBaskets: Boolean) {
        this.visitorTimeLocation = visitorTimeLocation
        this.multipleBaskets = multipleBaskets
    }

    /**
     * Throws NullPointerException if either API field is null; multipleBaskets arrives as an Int
     * and getBooleanFromInt turns it into a Boolean.
     */
    constructor(configAPI: ConfigAPI){
        visitorTimeLocation = configAPI.visitorTimeLocation!!
        multipleBaskets = configAPI.multipleBaskets!!.getBooleanFromInt()
    }

    companion object {
        private const val TAG = "Config"
        /**
         * Builds a new instance on every access, with id 0 and the same values as the field
         * defaults.
         */
        val defaultConfig: Config
            get() = Config(10, false)
    }

    /**
     * A new object built from the current field values, so it is not attached to any Realm.
     */
    val instanceCopy: Config
        get() = Config(this.id, this.visitorTimeLocation, this.multipleBaskets)

}
