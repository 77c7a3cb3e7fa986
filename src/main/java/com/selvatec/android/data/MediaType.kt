/*
 * Media kinds; Moshi maps the JSON strings "video" and "image" to these constants.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

enum class MediaType {
    @Json(name = "video")
    VIDEO,

    @Json(name = "image")
    IMAGE,
}
