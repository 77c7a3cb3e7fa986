/*
 * Describes a sponsored video offer that Moshi builds from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and Creator.createFromParcel form a pair that must
 * stay in step. Fields go out and come back in the same fixed order. Each nullable non-string
 * field is preceded by a 1/0 presence flag. Any field added, removed or reordered must change both
 * methods identically, or every later read gets the wrong bytes.
 */
package com.selvatec.android.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.quiz.QuizQuestionDto
import java.util.Date

@JsonClass(generateAdapter = true)
open class WatchAndRespondOffer(
    @Json(name = "campaignId")
    val campaignId: String?,
    @Json(name = "sponsorshipId")
    val sponsorshipId: String?,
    @Json(name = "sponsorshipSetId")
    var sponsorshipSetId: String?,
    @Json(name = "brandName")
    val brandName: String?,
    @Json(name = "brandLogoUri")
    val brandLogoUri: String?,
    @Json(name = "brandInfo")
    val brandInfo: String?,
    @Json(name = "coverTileUri")
    val coverTileUri: String?,
    @Json(name = "ctaImageUri")
    val ctaImageUri: String?,
    @Json(name = "videoUriDash")
    val videoUriDash: String?,
    @Json(name = "videoUriHls")
    val videoUriHls: String?,
    @Json(name = "videoLength")
    val videoLength: String?,
    @Json(name = "brief")
    val brief: String?,
    @Json(name = "isUniteIncentive")
    val isUniteIncentive: Boolean?,
    @Json(name = "completedCount")
    val completedCount: Int?,
    @Json(name = "questionCount")
    val questionCount: Int?,
    @Json(name = "createdDate")
    val createdDate: Date?,
    @Json(name = "updatedDate")
    val updatedDate: Date?,
    @Json(name = "cashIncentive")
    val cashIncentive: IncentiveCash?,
    @Json(name = "charityDonationIncentive")
    val charityDonationIncentive: IncentiveCharity?,
    @Json(name = "linkToProductOrDiscountIncentive")
    val linkToProductOrDiscountIncentive: LinkToProductOrDiscountIncentive?,
    @Json(name = "questions")
    val questions: List<QuizQuestionDto>?,
    @Json(name = "weight")
    val weight: Int?,
    @Json(name = "status")
    val status: Status?
) : GenericFeedItem, Parcelable {

    // Built fresh on each access, so it reflects the current value of the mutable
    // sponsorshipSetId.
    val campaignData: CampaignDataDto
        get() = CampaignDataDto(
            campaignId = campaignId,
            campaignSponsorshipId = sponsorshipId,
            campaignSponsorshipSetId = sponsorshipSetId
        )

    class Creator : Parcelable.Creator<WatchAndRespondOffer> {
        override fun createFromParcel(parcel: Parcel): WatchAndRespondOffer {
            // Kotlin evaluates these named arguments in the order they are written, so this order
            // is the parcel read order and must match writeToParcel.
            return WatchAndRespondOffer(
                campaignId = parcel.readString(),
                sponsorshipId = parcel.readString(),
                sponsorshipSetId = parcel.readString(),
                brandName = parcel.readString(),
                brandLogoUri = parcel.readString(),
                brandInfo = parcel.readString(),
                coverTileUri = parcel.readString(),
                ctaImageUri = parcel.readString(),
                videoUriDash = parcel.readString(),
                videoUriHls = parcel.readString(),
                videoLength = parcel.readString(),
                brief = parcel.readString(),
                isUniteIncentive = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                completedCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                questionCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                createdDate = parcel.readSerializable() as Date?,
                updatedDate = parcel.readSerializable() as Date?,
                cashIncentive = if (parcel.readInt() == 0) null else IncentiveCash.CREATOR.createFromParcel(parcel),
                charityDonationIncentive = if (parcel.readInt() == 0) null else IncentiveCharity.CREATOR.createFromParcel(
                    parcel
                ),
                linkToProductOrDiscountIncentive = if (parcel.readInt() == 0) null else LinkToProductOrDiscountIncentive.CREATOR.createFromParcel(
                    parcel
                ),
                questions = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    // List(n) calls this block n times in sequence, so the n question records
                    // written after the count are read back to back.
                    QuizQuestionDto.CREATOR.createFromParcel(
                        parcel
                    )
                },
                weight = if (parcel.readInt() == 0) null else parcel.readInt(),
                status = if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WatchAndRespondOffer?> {
            return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchAndRespondOffer> = Creator()
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(campaignId)
            writeString(sponsorshipId)
            writeString(sponsorshipSetId)
            writeString(brandName)
            writeString(brandLogoUri)
            writeString(brandInfo)
            writeString(coverTileUri)
            writeString(ctaImageUri)
            writeString(videoUriDash)
            writeString(videoUriHls)
            writeString(videoLength)
            writeString(brief)
            // run returns the Unit from writeInt, which is not null, so the elvis writeInt(0) runs
            // only when the field itself is null.
            isUniteIncentive?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)
            completedCount?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            questionCount?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            // writeSerializable accepts null, so the dates need no presence flag of their own.
            writeSerializable(createdDate)
            writeSerializable(updatedDate)
            cashIncentive?.run {
                writeInt(1)
                // After its flag, the nested incentive writes its own fields inline, and its
                // CREATOR reads them back at the same point.
                cashIncentive.writeToParcel(out, flags)
            } ?: writeInt(0)
            charityDonationIncentive?.run {
                writeInt(1)
                charityDonationIncentive.writeToParcel(out, flags)
            } ?: writeInt(0)
            linkToProductOrDiscountIncentive?.run {
                writeInt(1)
                linkToProductOrDiscountIncentive.writeToParcel(out, flags)
            } ?: writeInt(0)
            // Questions are written as a flag, then the list size, then each element in list
            // order, which is what the List(size) read expects.
            questions?.run {
                writeInt(1)
                writeInt(size)
                questions.forEach {
                    it.writeToParcel(out, flags)
                }
            } ?: writeInt(0)
            weight?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            status?.run {
                writeInt(1)
                // Writes the constant name, not the JSON name, since the reader uses valueOf.
                writeString(status.name)
            } ?: writeInt(0)
        }
    }

    // The @Json names map the lowercase JSON strings onto these constants when Moshi parses the
    // status field.
    enum class Status {
        @Json(name = "unknown")
        UNKNOWN,

        @Json(name = "completed")
        COMPLETED,

        @Json(name = "paid")
        PAID,

        @Json(name = "accepted")
        ACCEPTED
    }
}
