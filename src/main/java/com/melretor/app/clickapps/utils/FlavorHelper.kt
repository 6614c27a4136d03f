/*
 * Flavor checks that both return false for every build as written.
 */
package com.melretor.app.clickapps.utils

class FlavorHelper {
    companion object {
        fun isDelta(): Boolean = false

        fun isBambu(): Boolean = false
    }
}
