/*
 * Mutable pair holding a boolean result and an accompanying message.
 */
package com.melretor.app.clickapps.model

data class BooleanWithMessage(var b: Boolean, var m: String)
