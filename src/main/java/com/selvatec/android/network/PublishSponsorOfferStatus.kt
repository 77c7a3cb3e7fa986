/*
 * Gson model of one sponsor-offer publish outcome: target, state, message and code, with a
 * nullable meta, unlike `PublicationStatus`.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublishSponsorOfferStatus(
    @SerializedName("target") val target: PublishSponsorOfferTarget,
    @SerializedName("state") val state: PublicationState,
    @SerializedName("message") val message: String,
    @SerializedName("code") val code: String,
    @SerializedName("meta") val meta: PublishSponsorOfferStatusMeta?
)
