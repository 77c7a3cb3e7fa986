/*
 * Single-operation contract for asking that the current location be recorded.
 */
package com.selvatec.android.app.locationTracker

interface LocationTracker {

    fun trackLocation()
}
