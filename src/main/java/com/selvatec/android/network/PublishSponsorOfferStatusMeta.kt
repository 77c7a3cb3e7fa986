/*
 * Gson model holding a single id serialized under the JSON key "id".
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublishSponsorOfferStatusMeta(
    @SerializedName("id") val id: String
)
