/*
 * Gson response listing the media type, publication statuses and supported platforms; when
 * constructed from Kotlin, the defaults supply empty values.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublicationStatusResponse(
    @SerializedName("media-type")
    val mediaType : String = "",

    @SerializedName("statuses")
    val statuses: MutableList<PublicationStatus> = mutableListOf(),

    @SerializedName("supported-platforms")
    val supportedPlatforms: MutableList<String> = mutableListOf(),
)
