/*
 * Process-wide flag.
 */
package com.selvatec.android.inAppSession

object TravellingCheck {
    var amITraveling: Boolean = false
        set(newValue) {
            field = newValue
        }
}
