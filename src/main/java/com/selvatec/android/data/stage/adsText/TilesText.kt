package com.selvatec.android.data.stage.adsText

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Text content for a single tile.
 *
 * @property id The tile identifier (mapped from the JSON key "tileId").
 * @property text The text to display (mapped from "text").
 * @see AdsTextsList
 */
@JsonClass(generateAdapter = true)
data class TilesText(

    @Json(name = "tileId")
    val id: String,

    @Json(name = "text")
    val text: String

)
