/*
 * Converts WatchAndRespondOffer objects to and from JSON objects with Moshi, using one JSON key
 * per constructor property. The constructor gets one delegate adapter for each value type from the
 * given Moshi instance. fromJson and toJson then send each field through the matching delegate.
 * Reading matches keys against a fixed Options table by index and keeps every field nullable. An
 * absent key leaves its field null, so no key is required and no default is applied. Writing
 * always emits all 23 keys, in table order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.quiz.QuizQuestionDto

import java.util.Date

class WatchAndRespondOfferJsonAdapter(moshi: Moshi) : JsonAdapter<WatchAndRespondOffer>() {
    /**
     * The position of each name is its branch number in fromJson's when: "campaignId" is 0,
     * "questions" is 20 and "status" is 22. Inserting or reordering a name here shifts every later
     * branch, so the same change must be made there. Options encodes the names ahead of time so
     * that selectName can match keys without building strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "sponsorshipId",
            "sponsorshipSetId", "brandName", "brandLogoUri", "brandInfo", "coverTileUri", "ctaImageUri",
            "videoUriDash", "videoUriHls", "videoLength", "brief", "isUniteIncentive", "completedCount",
            "questionCount", "createdDate", "updatedDate", "cashIncentive", "charityDonationIncentive",
            "linkToProductOrDiscountIncentive", "questions", "weight", "status")

    /**
     * One String adapter serves all twelve string fields. The "campaignId" argument only labels
     * this lookup and changes nothing about how the other string fields are decoded.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "campaignId")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, which matches the nullable Boolean?
     * type. The primitive class would select the primitive adapter instead.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isUniteIncentive")

    /**
     * This boxed Int adapter is shared by completedCount, questionCount and weight.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "completedCount")

    /**
     * Moshi's built-in adapters do not cover java.util.Date, so the Moshi instance passed in must
     * supply one. The date text format is whatever that adapter defines.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "createdDate")

    /**
     * These three incentive objects are handed over whole: their inner keys are read and written
     * by the adapters Moshi resolves for each class, not by this adapter.
     */
    private val nullableIncentiveCashAdapter: JsonAdapter<IncentiveCash?> = moshi.adapter(IncentiveCash::class.java,
            emptySet(), "cashIncentive")

    private val nullableIncentiveCharityAdapter: JsonAdapter<IncentiveCharity?> = moshi.adapter(IncentiveCharity::class.java,
            emptySet(), "charityDonationIncentive")

    private val nullableLinkToProductOrDiscountIncentiveAdapter: JsonAdapter<LinkToProductOrDiscountIncentive?> = moshi.adapter(LinkToProductOrDiscountIncentive::class.java,
            emptySet(), "linkToProductOrDiscountIncentive")

    /**
     * Types.newParameterizedType builds the full List<QuizQuestionDto> type, so Moshi picks a
     * collection adapter that decodes each element with QuizQuestionDto's adapter. The plain List
     * class alone would lose the element type.
     */
    private val nullableListOfQuizQuestionDtoAdapter: JsonAdapter<List<QuizQuestionDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QuizQuestionDto::class.java),
            emptySet(), "questions")

    private val nullableStatusAdapter: JsonAdapter<WatchAndRespondOffer.Status?> = moshi.adapter(WatchAndRespondOffer.Status::class.java,
            emptySet(), "status")


    /**
     * Reads one JSON object, from its opening brace through its closing brace. When a key appears
     * twice, the later value wins, because each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): WatchAndRespondOffer {
        // Every field starts as null and stays null when its key is absent. For example,
        // {"brandName":"X"} yields an offer whose brandName is "X" and whose other 22 properties
        // are all null.
        var campaignId: String? = null
        var sponsorshipId: String? = null
        var sponsorshipSetId: String? = null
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
        var status: WatchAndRespondOffer.Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options, or -1 for any name not in
            // the table, which then goes to the skip branch.
            when (reader.selectName(options)) {
                0 -> campaignId = nullableStringAdapter.fromJson(reader)
                1 -> sponsorshipId = nullableStringAdapter.fromJson(reader)
                2 -> sponsorshipSetId = nullableStringAdapter.fromJson(reader)
                3 -> brandName = nullableStringAdapter.fromJson(reader)
                4 -> brandLogoUri = nullableStringAdapter.fromJson(reader)
                5 -> brandInfo = nullableStringAdapter.fromJson(reader)
                6 -> coverTileUri = nullableStringAdapter.fromJson(reader)
                7 -> ctaImageUri = nullableStringAdapter.fromJson(reader)
                8 -> videoUriDash = nullableStringAdapter.fromJson(reader)
                9 -> videoUriHls = nullableStringAdapter.fromJson(reader)
                10 -> videoLength = nullableStringAdapter.fromJson(reader)
                11 -> brief = nullableStringAdapter.fromJson(reader)
                12 -> isUniteIncentive = nullableBooleanAdapter.fromJson(reader)
                13 -> completedCount = nullableIntAdapter.fromJson(reader)
                14 -> questionCount = nullableIntAdapter.fromJson(reader)
                15 -> createdDate = nullableDateAdapter.fromJson(reader)
                16 -> updatedDate = nullableDateAdapter.fromJson(reader)
                17 -> cashIncentive = nullableIncentiveCashAdapter.fromJson(reader)
                18 -> charityDonationIncentive = nullableIncentiveCharityAdapter.fromJson(reader)
                19 -> linkToProductOrDiscountIncentive = nullableLinkToProductOrDiscountIncentiveAdapter.fromJson(reader)
                20 -> questions = nullableListOfQuizQuestionDtoAdapter.fromJson(reader)
                21 -> weight = nullableIntAdapter.fromJson(reader)
                22 -> status = nullableStatusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays and objects, so
                    // extra keys sent by the server never fail parsing.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader positioned after this object, ready for a
        // caller that is reading an enclosing array or object.
        reader.endObject()
        // The arguments are positional and must follow WatchAndRespondOffer's constructor
        // parameter order. Swapping two arguments of the same type, such as brandName and
        // brandInfo, would still compile but would swap the data.
        return WatchAndRespondOffer(
                campaignId,
                sponsorshipId,
                sponsorshipSetId,
                brandName,
                brandLogoUri,
                brandInfo,
                coverTileUri,
                ctaImageUri,
                videoUriDash,
                videoUriHls,
                videoLength,
                brief,
                isUniteIncentive,
                completedCount,
                questionCount,
                createdDate,
                updatedDate,
                cashIncentive,
                charityDonationIncentive,
                linkToProductOrDiscountIncentive,
                questions,
                weight,
                status
        )
    }

    /**
     * Writes every property under its JSON key, in the same order as options, including properties
     * that are null. Whether a null actually appears in the output depends on the writer's
     * serializeNulls setting. A null value_ itself is rejected rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: WatchAndRespondOffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("sponsorshipId")
        nullableStringAdapter.toJson(writer, value_.sponsorshipId)
        writer.name("sponsorshipSetId")
        nullableStringAdapter.toJson(writer, value_.sponsorshipSetId)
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
        nullableLinkToProductOrDiscountIncentiveAdapter.toJson(writer, value_.linkToProductOrDiscountIncentive)
        writer.name("questions")
        nullableListOfQuizQuestionDtoAdapter.toJson(writer, value_.questions)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target class, used only when the adapter is printed.
     */
    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "WatchAndRespondOffer" + ')')
    }
}
