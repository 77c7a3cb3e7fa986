/*
 * Carries a single update-required flag, which is false unless set.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

class DeviceInfoAnswer {
    @field:Json(name = "update-required")
    var updateRequired : Boolean = false
}
