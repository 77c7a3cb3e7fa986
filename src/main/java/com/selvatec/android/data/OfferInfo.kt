/*
 * Holds an offer's id, campaign id and media URL, each tied to a hyphenated key through
 * SerializedKey.
 */
package com.selvatec.android.data

import serialization.SerializedKey

class OfferInfo(
    @field:SerializedKey("id")
    var id: Long = 0L,

    @field:SerializedKey("campaign-id")
    var campaignId: Long = 0L,

    @field:SerializedKey("media-url")
    val mediaUrl: String? = null,
)
