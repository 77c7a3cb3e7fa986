/*
 * Describes a watch-and-respond offer that the user has accepted, decoded from JSON by Moshi, and
 * adds completion, payment-date and campaign-type details to the base offer. Its constructor takes
 * every JSON field. It keeps six of them as its own properties and forwards the rest, together
 * with the completion status, to the WatchAndRespondOffer constructor.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.quiz.QuizQuestionDto
import java.util.Date

@JsonClass(generateAdapter = true)
class AcceptedWatchAndRespondOffer(
    @Json(name = "influencerSponsorshipId") val influencerSponsorshipId: String?,
    @Json(name = "status") val completionStatus: WatchAndRespondOffer.Status?,
    @Json(name = "estimatedEarningDate") val estimatedPaidDate: Date?,
    @Json(name = "paidDate") val paidDate: Date?,
    @Json(name = "completedDate") val completedDate: Date?,
    @Json(name = "campaignId") campaignId: String?,
    @Json(name = "sponsorshipId") sponsorshipId: String?,
    @Json(name = "sponsorshipSetId") sponsorshipSetId: String?,
    @Json(name = "campaignType") val campaignType: String?,
    @Json(name = "brandName") brandName: String?,
    @Json(name = "brandLogoUri") brandLogoUri: String?,
    @Json(name = "brandInfo") brandInfo: String?,
    @Json(name = "coverTileUri") coverTileUri: String?,
    @Json(name = "ctaImageUri") ctaImageUri: String?,
    @Json(name = "videoUriDash") videoUriDash: String?,
    @Json(name = "videoUriHls") videoUriHls: String?,
    @Json(name = "videoLength") videoLength: String?,
    @Json(name = "brief") brief: String?,
    @Json(name = "isUniteIncentive") isUniteIncentive: Boolean?,
    @Json(name = "completedCount") completedCount: Int?,
    @Json(name = "questionCount") questionCount: Int?,
    @Json(name = "createdDate") createdDate: Date?,
    @Json(name = "updatedDate") updatedDate: Date?,
    @Json(name = "cashIncentive") cashIncentive: IncentiveCash?,
    @Json(name = "charityDonationIncentive") charityDonationIncentive: IncentiveCharity?,
    @Json(name = "linkToProductOrDiscountIncentive") linkToProductOrDiscountIncentive: LinkToProductOrDiscountIncentive?,
    @Json(name = "questions") questions: List<QuizQuestionDto>?,
    @Json(name = "weight") weight: Int?,
) : WatchAndRespondOffer(
    campaignId = campaignId,
    sponsorshipId = sponsorshipId,
    sponsorshipSetId = sponsorshipSetId,
    brandName = brandName,
    brandLogoUri = brandLogoUri,
    brandInfo = brandInfo,
    coverTileUri = coverTileUri,
    ctaImageUri = ctaImageUri,
    videoUriDash = videoUriDash,
    videoUriHls = videoUriHls,
    videoLength = videoLength,
    brief = brief,
    isUniteIncentive = isUniteIncentive,
    completedCount = completedCount,
    questionCount = questionCount,
    createdDate = createdDate,
    updatedDate = updatedDate,
    cashIncentive = cashIncentive,
    charityDonationIncentive = charityDonationIncentive,
    linkToProductOrDiscountIncentive = linkToProductOrDiscountIncentive,
    questions = questions,
    weight = weight,
    status = completionStatus
)
