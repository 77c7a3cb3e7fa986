/*
 * Holds a push token and a location, serialized with a device-type field that starts at 3.
 */
package com.selvatec.android.data

import serialization.Json

class DeviceInfo constructor(
    @field:Json("push-token")
    var pushToken : String?,
    @field:Json("location")
    var location: Geolocation
) {
    @field:Json("device-type")
    var deviceType = 3
}
