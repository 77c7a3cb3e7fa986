/*
 * Maps one FeedItemDto into one of two view models: a NotificationTile for friend activity or a
 * WatchAndRespondOffer for sponsored offers. Neither function looks at the item to decide which
 * applies, so the caller makes that choice. Both copy fields across by name.
 */
package com.selvatec.android.data

/**
 * The only conversion is the sticker id, where a null animatedStickerId becomes an empty string.
 * The animated sticker itself goes into the animatedSticker field, and every other value is copied
 * unchanged.
 */
fun convertFeedItemToNotification(offer: FeedItemDto): NotificationTile {
    return NotificationTile(
        tileId = offer.id,
        friendId = offer.friendId,
        profilePicture = offer.profilePicture,
        name = offer.name,
        message = offer.message,
        animatedSticker = offer.animatedSticker,
        animatedStickerId = offer.animatedStickerId ?: "",
        type = offer.type,
        charityLogoUri = offer.charityLogoUri,
        brandLogoUri = offer.brandLogoUri,
        celebrated = offer.celebrated,
        thanked = offer.thanked,
        weight = offer.weight,
        createdDate = offer.createdDate,
        feedType = offer.feedType
    )
}

/**
 * Copies the campaign, sponsorship, media, incentive and question fields one to one, with no
 * defaults or conversions.
 */
fun convertItemFeedToWatchAndRespondOffer(offer: FeedItemDto) = WatchAndRespondOffer(
    campaignId = offer.campaignId,
    sponsorshipId = offer.sponsorshipId,
    sponsorshipSetId = offer.sponsorshipSetId,
    brandName = offer.brandName,
    brandLogoUri = offer.brandLogoUri,
    brandInfo = offer.brandInfo,
    coverTileUri = offer.coverTileUri,
    ctaImageUri = offer.ctaImageUri,
    videoUriDash = offer.videoUriDash,
    videoUriHls = offer.videoUriHls,
    videoLength = offer.videoLength,
    brief = offer.brief,
    isUniteIncentive = offer.isUniteIncentive,
    completedCount = offer.completedCount,
    questionCount = offer.questionCount,
    createdDate = offer.createdDate,
    updatedDate = offer.updatedDate,
    cashIncentive = offer.cashIncentive,
    charityDonationIncentive = offer.charityDonationIncentive,
    linkToProductOrDiscountIncentive = offer.linkToProductOrDiscountIncentive,
    questions = offer.questions,
    weight = offer.weight,
    status = offer.status,
)
