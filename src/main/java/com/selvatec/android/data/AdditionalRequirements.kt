/*
 * Holds extra campaign requirements parsed by Gson, with its hyphenated JSON keys mapped to
 * properties that default to empty lists or 0.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class AdditionalRequirements (
    @SerializedName("preferred-platforms")     var preferredPlatforms: List<String> = emptyList(),
    @SerializedName("platforms-required")      var platformsRequired: Int = 0,
    @SerializedName("creative-descriptions")   var descriptions: List<CreativeDescription> = emptyList()
)
