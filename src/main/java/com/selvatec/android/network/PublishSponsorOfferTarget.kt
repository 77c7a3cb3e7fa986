/*
 * Gson model for one social-network target: the network name is required, while page, post,
 * overrides and share URL default to null.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class PublishSponsorOfferTarget(
    @SerializedName("social-network") val network: String,
    @SerializedName("page-id") val pageId: String? = null,
    @SerializedName("post-id") val postId: String? = null,
    @SerializedName("overrides") val overrides: Overrides? = null,
    @SerializedName("share-url") val shareUrl: String? = null,
)
