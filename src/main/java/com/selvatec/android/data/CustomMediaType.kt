package com.selvatec.android.data

import com.squareup.moshi.Json

/**
 * Two media kinds, which Moshi reads and writes as the lowercase strings "video" and "image".
 */
enum class CustomMediaType {
    @Json(name = "video")
    VIDEO,
    @Json(name = "image")
    IMAGE
}
