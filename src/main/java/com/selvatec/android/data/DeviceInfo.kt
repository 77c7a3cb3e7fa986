/*
 * Holds a push token and a location, serialized with a device-type field that starts at 3.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

class DeviceInfo constructor(
    @field:Json(name = "push-token")
    var pushToken : String?,
    @field:Json(name = "location")
    var location: Geolocation
) {
    @field:Json(name = "device-type")
    var deviceType = 3
}
