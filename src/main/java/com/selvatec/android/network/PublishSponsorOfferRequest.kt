/*
 * Gson request body listing the targets a sponsor offer should be published to.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublishSponsorOfferRequest(

    @SerializedName("targets")
    val targets: List<PublishSponsorOfferTarget>
)
