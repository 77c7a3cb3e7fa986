/*
 * Models a sponsor offer read from JSON, where each field's JsonField key names its source and
 * defaults keep absent keys usable. The computed properties store nothing and recompute on each
 * read, choosing display media through fallback chains: content tries the creative's media
 * content, then the first theme media URL, then thumbnail. thumbnail tries the creative's
 * thumbnail, then coverUrl, which tries the first theme media cover, then the creative's thumbnail
 * again, then an empty string.
 */
package com.selvatec.android.data

import h7.JsonField
import java.util.Date

class SponsorOffer(
    @JsonField("id")
    var id: Long = 0L,

    @JsonField("campaign-id")
    var campaignId: Long = 0L,

    @JsonField("creative-id")
    var creativeId: Long = 0L,

    @JsonField("donation-impact")
    var impact: Float? = null,

    @JsonField("charity")
    var charity: Charity? = null,

    @JsonField("modification-date")
    var modificationDate: Date = Date(),

    @JsonField("expiration-date")
    var expirationDate: Date? = null,

    @JsonField("expected-payment-date")
    var expectPaymentDate: Date? = null,

    @JsonField("creative")
    var creative: Post? = null,

    @JsonField("product")
    var product: SponsorProduct? = null,

    @JsonField("status")
    var status: SponsorsHubStatus? = null,

    @JsonField("type")
    var type: SponsorHubType? = null,

    @JsonField("reward")
    var reward: OfferReward? = null,

    @JsonField("campaign-type")
    var campaignType: CampaignType = CampaignType.SponsorContent,

    @JsonField("theme-media")
    var themeMedia: List<ThemeMedia>? = null,

    @JsonField("change-request")
    var changeRequest: ChangeRequest? = null,

    @JsonField("additional-requirements")
    var additionalRequirements: AdditionalRequirements = AdditionalRequirements(),

    @JsonField("layout-data")
    var layouts: SponsorOfferLayouts = SponsorOfferLayouts(),

    @JsonField("offer-type-string")
    var typeString: String = "",

    @JsonField("creator-spots-text")
    var spotsText: String = "",

    @JsonField("challenge-data")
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
            creative?.media?.thumbnail?.let { return it }
            return coverUrl
        }

    val coverUrl: String
        get() {
            if (themeMedia.orEmpty().isNotEmpty()) {
                themeMedia.orEmpty()[0].coverurl?.let { return it }
            }
            creative?.media?.thumbnail?.let { return it }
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
