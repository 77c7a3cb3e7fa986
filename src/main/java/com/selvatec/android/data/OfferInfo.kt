/*
 * Holds an offer's id, campaign id and media URL, each tied to a hyphenated key through
 * SerializedName.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class OfferInfo(
    @field:SerializedName("id")
    var id: Long = 0L,

    @field:SerializedName("campaign-id")
    var campaignId: Long = 0L,

    @field:SerializedName("media-url")
    val mediaUrl: String? = null,
)
