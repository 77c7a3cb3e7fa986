/*
 * Gson result wrapping the statuses returned after publishing a sponsor offer.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublishSponsorOfferResult(
    @SerializedName("statuses")
    val statuses: List<PublishSponsorOfferStatus>
)
