/*
 * Carries a single update-required flag, which is false unless set.
 */
package com.selvatec.android.data

import serialization.Json

class DeviceInfoAnswer {
    @field:Json("update-required")
    var updateRequired : Boolean = false
}
