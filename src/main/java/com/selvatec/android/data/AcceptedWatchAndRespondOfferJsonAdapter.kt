/*
 * Reads and writes AcceptedWatchAndRespondOffer as JSON with Moshi, field by field, without
 * reflection. The constructor asks the supplied Moshi for one delegate adapter per value type, and
 * every field of that type reuses it. fromJson matches each key against a fixed name list and
 * gathers the values in local variables, then builds the object once the whole JSON object has
 * been read. toJson writes the same keys in the same order, so a value written by this adapter
 * reads back through it unchanged.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.quiz.QuizQuestionDto
import java.util.Date

class AcceptedWatchAndRespondOfferJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AcceptedWatchAndRespondOffer>() {
    /**
     * selectName returns a key's position in this list, and fromJson's branch numbers depend on
     * that position. Adding or reordering a name shifts every later index, so the `when` branches
     * must change with it. Two keys differ from their property names: "status" fills
     * completionStatus and "estimatedEarningDate" fills estimatedPaidDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("influencerSponsorshipId", "status",
            "estimatedEarningDate", "paidDate", "completedDate", "campaignId", "sponsorshipId",
            "sponsorshipSetId", "campaignType", "brandName", "brandLogoUri", "brandInfo", "coverTileUri",
            "ctaImageUri", "videoUriDash", "videoUriHls", "videoLength", "brief", "isUniteIncentive",
            "completedCount", "questionCount", "createdDate", "updatedDate", "cashIncentive",
            "charityDonationIncentive", "linkToProductOrDiscountIncentive", "questions", "weight")

    /**
     * This one String adapter serves all fourteen string fields. The last argument only labels
     * Moshi's error messages; it does not select the key that is read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "influencerSponsorshipId")

    private val nullableStatusAdapter: JsonAdapter<WatchAndRespondOffer.Status?> = moshi.adapter(WatchAndRespondOffer.Status::class.java, emptySet(), "completionStatus")

    /**
     * All five date fields (estimatedPaidDate, paidDate, completedDate, createdDate and
     * updatedDate) go through this single adapter, so each one follows whatever Date format the
     * Moshi instance is set up with.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "estimatedPaidDate")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, not the primitive type, which matches
     * the nullable Boolean? it is stored as.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUniteIncentive")

    /**
     * completedCount, questionCount and weight all share this boxed Int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "completedCount")

    private val nullableIncentiveCashAdapter: JsonAdapter<IncentiveCash?> = moshi.adapter(IncentiveCash::class.java, emptySet(), "cashIncentive")

    private val nullableIncentiveCharityAdapter: JsonAdapter<IncentiveCharity?> = moshi.adapter(IncentiveCharity::class.java, emptySet(), "charityDonationIncentive")

    private val nullableLinkToProductOrDiscountIncentiveAdapter: JsonAdapter<LinkToProductOrDiscountIncentive?> = moshi.adapter(LinkToProductOrDiscountIncentive::class.java, emptySet(), "linkToProductOrDiscountIncentive")

    /**
     * Types.newParameterizedType builds the List<QuizQuestionDto> type at runtime, so Moshi
     * returns a list adapter that decodes each element as a QuizQuestionDto.
     */
    private val nullableListOfQuizQuestionDtoAdapter: JsonAdapter<List<QuizQuestionDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QuizQuestionDto::class.java), emptySet(), "questions")

    /**
     * Returns a fixed label naming the target type, which helps identify this adapter in Moshi's
     * adapter chains and error output.
     */
    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("AcceptedWatchAndRespondOffer").append(')')
        }
    }

    /**
     * Every field starts as null and stays null if its key is absent. For example,
     * {"brandName":"X","weight":3} yields an offer with brandName "X", weight 3 and every other
     * property null.
     */
    override fun fromJson(reader: JsonReader): AcceptedWatchAndRespondOffer {
        reader.beginObject()
        var influencerSponsorshipId: String? = null
        var completionStatus: WatchAndRespondOffer.Status? = null
        var estimatedPaidDate: Date? = null
        var paidDate: Date? = null
        var completedDate: Date? = null
        var campaignId: String? = null
        var sponsorshipId: String? = null
        var sponsorshipSetId: String? = null
        var campaignType: String? = null
        var brandName: String? = null
        var brandLogoUri: String? = null
        var brandInfo: String? = null
        var coverTileUri: String? = null
        var ctaImageUri: String? = null
        var videoUriDash: String? = null
        var videoUriHls: String? = null
        var videoLength: String? = null
        var brief: String? = null
        var isUniteIncentive: Boolean? = null
        var completedCount: Int? = null
        var questionCount: Int? = null
        var createdDate: Date? = null
        var updatedDate: Date? = null
        var cashIncentive: IncentiveCash? = null
        var charityDonationIncentive: IncentiveCharity? = null
        var linkToProductOrDiscountIncentive: LinkToProductOrDiscountIncentive? = null
        var questions: List<QuizQuestionDto>? = null
        var weight: Int? = null
        // Keys are handled in whatever order they appear. A repeated key simply assigns again, so
        // with "weight":1 followed by "weight":2 the offer ends up with weight 2.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> influencerSponsorshipId = nullableStringAdapter.fromJson(reader)
                1 -> completionStatus = nullableStatusAdapter.fromJson(reader)
                // The JSON key here is "estimatedEarningDate", but its value is stored in
                // estimatedPaidDate.
                2 -> estimatedPaidDate = nullableDateAdapter.fromJson(reader)
                3 -> paidDate = nullableDateAdapter.fromJson(reader)
                4 -> completedDate = nullableDateAdapter.fromJson(reader)
                5 -> campaignId = nullableStringAdapter.fromJson(reader)
                6 -> sponsorshipId = nullableStringAdapter.fromJson(reader)
                7 -> sponsorshipSetId = nullableStringAdapter.fromJson(reader)
                8 -> campaignType = nullableStringAdapter.fromJson(reader)
                9 -> brandName = nullableStringAdapter.fromJson(reader)
                10 -> brandLogoUri = nullableStringAdapter.fromJson(reader)
                11 -> brandInfo = nullableStringAdapter.fromJson(reader)
                12 -> coverTileUri = nullableStringAdapter.fromJson(reader)
                13 -> ctaImageUri = nullableStringAdapter.fromJson(reader)
                14 -> videoUriDash = nullableStringAdapter.fromJson(reader)
                15 -> videoUriHls = nullableStringAdapter.fromJson(reader)
                16 -> videoLength = nullableStringAdapter.fromJson(reader)
                17 -> brief = nullableStringAdapter.fromJson(reader)
                18 -> isUniteIncentive = nullableBooleanAdapter.fromJson(reader)
                19 -> completedCount = nullableIntAdapter.fromJson(reader)
                20 -> questionCount = nullableIntAdapter.fromJson(reader)
                21 -> createdDate = nullableDateAdapter.fromJson(reader)
                22 -> updatedDate = nullableDateAdapter.fromJson(reader)
                23 -> cashIncentive = nullableIncentiveCashAdapter.fromJson(reader)
                24 -> charityDonationIncentive = nullableIncentiveCharityAdapter.fromJson(reader)
                25 -> linkToProductOrDiscountIncentive =
                        nullableLinkToProductOrDiscountIncentiveAdapter.fromJson(reader)
                26 -> questions = nullableListOfQuizQuestionDtoAdapter.fromJson(reader)
                27 -> weight = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader moves on to the
                    // next key. Without skipValue, the next hasNext or selectName call would land
                    // on the unread value.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is placed after this object, which lets an
        // enclosing array or object keep reading.
        reader.endObject()
        // Named arguments bind each local to its constructor parameter, so the order of the
        // arguments here does not matter.
        return AcceptedWatchAndRespondOffer(
                influencerSponsorshipId = influencerSponsorshipId,
                completionStatus = completionStatus,
                estimatedPaidDate = estimatedPaidDate,
                paidDate = paidDate,
                completedDate = completedDate,
                campaignId = campaignId,
                sponsorshipId = sponsorshipId,
                sponsorshipSetId = sponsorshipSetId,
                campaignType = campaignType,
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
                weight = weight
        )
    }

    override fun toJson(writer: JsonWriter, value_: AcceptedWatchAndRespondOffer?) {
        // A null offer is refused here rather than written as JSON null; callers wrap the adapter
        // with nullSafe() when the offer itself may be absent.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 28 keys are written in the order of the options list. For a null property, the
        // writer's serializeNulls setting decides whether the key appears with null or is left
        // out.
        writer.beginObject()
        writer.name("influencerSponsorshipId")
        nullableStringAdapter.toJson(writer, value_.influencerSponsorshipId)
        // The property completionStatus goes out under the key "status", mirroring how fromJson
        // reads it.
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.completionStatus)
        writer.name("estimatedEarningDate")
        nullableDateAdapter.toJson(writer, value_.estimatedPaidDate)
        writer.name("paidDate")
        nullableDateAdapter.toJson(writer, value_.paidDate)
        writer.name("completedDate")
        nullableDateAdapter.toJson(writer, value_.completedDate)
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("sponsorshipId")
        nullableStringAdapter.toJson(writer, value_.sponsorshipId)
        writer.name("sponsorshipSetId")
        nullableStringAdapter.toJson(writer, value_.sponsorshipSetId)
        writer.name("campaignType")
        nullableStringAdapter.toJson(writer, value_.campaignType)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("brandLogoUri")
        nullableStringAdapter.toJson(writer, value_.brandLogoUri)
        writer.name("brandInfo")
        nullableStringAdapter.toJson(writer, value_.brandInfo)
        writer.name("coverTileUri")
        nullableStringAdapter.toJson(writer, value_.coverTileUri)
        writer.name("ctaImageUri")
        nullableStringAdapter.toJson(writer, value_.ctaImageUri)
        writer.name("videoUriDash")
        nullableStringAdapter.toJson(writer, value_.videoUriDash)
        writer.name("videoUriHls")
        nullableStringAdapter.toJson(writer, value_.videoUriHls)
        writer.name("videoLength")
        nullableStringAdapter.toJson(writer, value_.videoLength)
        writer.name("brief")
        nullableStringAdapter.toJson(writer, value_.brief)
        writer.name("isUniteIncentive")
        nullableBooleanAdapter.toJson(writer, value_.isUniteIncentive)
        writer.name("completedCount")
        nullableIntAdapter.toJson(writer, value_.completedCount)
        writer.name("questionCount")
        nullableIntAdapter.toJson(writer, value_.questionCount)
        writer.name("createdDate")
        nullableDateAdapter.toJson(writer, value_.createdDate)
        writer.name("updatedDate")
        nullableDateAdapter.toJson(writer, value_.updatedDate)
        writer.name("cashIncentive")
        nullableIncentiveCashAdapter.toJson(writer, value_.cashIncentive)
        writer.name("charityDonationIncentive")
        nullableIncentiveCharityAdapter.toJson(writer, value_.charityDonationIncentive)
        writer.name("linkToProductOrDiscountIncentive")
        nullableLinkToProductOrDiscountIncentiveAdapter.toJson(writer,
                value_.linkToProductOrDiscountIncentive)
        writer.name("questions")
        nullableListOfQuizQuestionDtoAdapter.toJson(writer, value_.questions)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}
