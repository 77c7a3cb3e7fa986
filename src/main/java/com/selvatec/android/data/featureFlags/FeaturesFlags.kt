/*
 * Holds the feature set parsed from the "flags" key of a JSON object.
 */
package com.selvatec.android.data.featureFlags

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesFlags(
    @Json(name = "flags")
    val featuresFlags: WeAre8Features,
)
