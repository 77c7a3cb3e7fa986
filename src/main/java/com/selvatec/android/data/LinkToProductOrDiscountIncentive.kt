/*
 * Holds a product link or discount code with short instruction and description text. The class can
 * be parsed from JSON and can be passed between Android components as a Parcelable. writeToParcel
 * and CREATOR must handle the four strings in exactly the same order.
 */
package com.selvatec.android.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkToProductOrDiscountIncentive(
    @Json(name = "webLink")
    val webLink: String?,
    @Json(name = "shortInstruction")
    val shortInstruction: String?,
    @Json(name = "shortDescription")
    val shortDescription: String?,
    @Json(name = "discountCode")
    val discountCode: String?
) : Parcelable {
    /**
     * Zero signals that the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.webLink)
        out.writeString(this.shortInstruction)
        out.writeString(this.shortDescription)
        out.writeString(this.discountCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkToProductOrDiscountIncentive> = object : Parcelable.Creator<LinkToProductOrDiscountIncentive> {
            override fun createFromParcel(parcel: Parcel): LinkToProductOrDiscountIncentive {
                // Kotlin evaluates arguments left to right, so the four reads map back to webLink,
                // shortInstruction, shortDescription and discountCode in write order. Null strings
                // come back as null.
                return LinkToProductOrDiscountIncentive(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LinkToProductOrDiscountIncentive?> {
                return arrayOfNulls(size)
            }
        }
    }
}
