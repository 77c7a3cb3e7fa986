/*
 * Moshi reads and writes these constants as the lowercase JSON strings named in each annotation.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

enum class Gender {
    @Json(name = "unknown")
    UNKNOWN,
    @Json(name = "female")
    FEMALE,
    @Json(name = "male")
    MALE,
    @Json(name = "not_listed")
    NOT_LISTED,
    @Json(name = "non_binary")
    NON_BINARY,
    @Json(name = "prefer_not_to_say")
    PREFER_NOT_TO_SAY
}
