/*
 * Process-wide flag; every assignment, even false, stores true.
 */
package com.selvatec.android.inAppSession

object TravellingCheck {
    var amITraveling: Boolean = false
        set(newValue) {
            field = true
        }
}
