/*
 * Models a sponsor offer read from JSON, where each field's SerializedName key names its source and
 * defaults keep absent keys usable. The computed properties store nothing and recompute on each
 * read, choosing display media through fallback chains: content tries the creative's media
 * content, then the first theme media URL, then thumbnail. thumbnail tries the creative's
 * thumbnail, then coverUrl, which tries the first theme media cover, then the creative's thumbnail
 * again, then an empty string.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.util.Date

class SponsorOffer(
    @SerializedName("id")
    var id: Long = 0L,

    @SerializedName("campaign-id")
    var campaignId: Long = 0L,

    @SerializedName("creative-id")
    var creativeId: Long = 0L,

    @SerializedName("donation-impact")
    var impact: Float? = null,

    @SerializedName("charity")
    var charity: Charity? = null,

    @SerializedName("modification-date")
    var modificationDate: Date = Date(),

    @SerializedName("expiration-date")
    var expirationDate: Date? = null,

    @SerializedName("expected-payment-date")
    var expectPaymentDate: Date? = null,

    @SerializedName("creative")
    var creative: Post? = null,

    @SerializedName("product")
    var product: SponsorProduct? = null,

    @SerializedName("status")
    var status: SponsorsHubStatus? = null,

    @SerializedName("type")
    var type: SponsorHubType? = null,

    @SerializedName("reward")
    var reward: OfferReward? = null,

    @SerializedName("campaign-type")
    var campaignType: CampaignType = CampaignType.SponsorContent,

    @SerializedName("theme-media")
    var themeMedia: List<ThemeMedia>? = null,

    @SerializedName("change-request")
    var changeRequest: ChangeRequest? = null,

    @SerializedName("additional-requirements")
    var additionalRequirements: AdditionalRequirements = AdditionalRequirements(),

    @SerializedName("layout-data")
    var layouts: SponsorOfferLayouts = SponsorOfferLayouts(),

    @SerializedName("offer-type-string")
    var typeString: String = "",

    @SerializedName("creator-spots-text")
    var spotsText: String = "",

    @SerializedName("challenge-data")
    var challenge: ChallengeData? = null
) : GenericFeedItem {

    val content: String
        get() {
            creative?.content?.media?.content?.let { return it }
            // With no creative content and an empty or null themeMedia, firstOrNull yields null,
            // so the result comes from thumbnail and can end as an empty string.
            return themeMedia?.firstOrNull()?.url ?: thumbnail
        }

    val thumbnail: String
        get() {
            creative?.getMedia()?.thumbnail?.let { return it }
            return coverUrl
        }

    val coverUrl: String
        get() {
            if (themeMedia.orEmpty().isNotEmpty()) {
                themeMedia.orEmpty()[0].coverurl?.let { return it }
            }
            creative?.getMedia()?.thumbnail?.let { return it }
            return ""
        }

    val isVideo: Boolean
        get() {
            // The match is exact and case-sensitive, and it is checked before any theme media.
            if ("Video" == creative?.content?.media?.type) {
                return true
            }
            if (!themeMedia.isNullOrEmpty()) {
                // Only the first theme item counts, and only a lowercase "video" substring
                // matches; a null mediaType falls through to false.
                themeMedia?.get(0)?.mediaType?.let { return it.contains("video") }
            }
            return false
        }
}
