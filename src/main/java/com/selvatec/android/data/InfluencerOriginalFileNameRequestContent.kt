/*
 * Holds media width, height and aspect ratio, each as a string under its same-named JSON key.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

data class InfluencerOriginalFileNameRequestContent(
    @Json(name = "mediaWidth")
    val mediaWidth: String,
    @Json(name = "mediaHeight")
    val mediaHeight: String,
    @Json(name = "mediaAspectRatio")
    val mediaAspectRatio: String
)
