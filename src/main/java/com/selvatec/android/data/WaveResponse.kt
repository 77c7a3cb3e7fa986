/*
 * Models a paged wave list: the JSON keys "total", "pages" and "data" map to totalWaves, pages and
 * waveList.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaveResponse(
    @Json(name = "total")
    var totalWaves: Int = 0,
    @Json(name = "pages")
    var pages: Int = 0,
    @Json(name = "data")
    var waveList: List<ReceivedWave>)
