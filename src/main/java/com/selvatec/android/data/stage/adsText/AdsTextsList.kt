package com.selvatec.android.data.stage.adsText

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds two sets of ad tile texts, split by whether ads are available.
 *
 * @property adsAvailableAdTiles Tile texts for when ads are available.
 * @property noAdsAvailableAdTiles Tile texts for when no ads are available.
 * @see TilesText
 */
@JsonClass(generateAdapter = true)
data class AdsTextsList(

    @Json(name = "adsAvailableAdTiles")
    val adsAvailableAdTiles: List<TilesText>,

    @Json(name = "noAdsAvailableAdTiles")
    val noAdsAvailableAdTiles: List<TilesText>

)
