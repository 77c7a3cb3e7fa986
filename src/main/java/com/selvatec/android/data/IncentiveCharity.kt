/*
 * Describes a charity incentive made of an amount and three required strings. The JSON logo key
 * charityLogoUri differs from the property name charityLogoUrl. As a plain class, it gets no
 * generated equals or copy. Writing and reading the parcel must keep the same order: float, then
 * id, name and logo.
 */
package com.selvatec.android.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IncentiveCharity (
    @Json(name= "amount") val amount: Float,
    @Json(name= "charityId") val charityId: String,
    @Json(name= "charityName") val charityName: String,
    @Json(name= "charityLogoUri") val charityLogoUrl: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
        parcel.writeString(charityId)
        parcel.writeString(charityName)
        parcel.writeString(charityLogoUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IncentiveCharity> {
            override fun createFromParcel(parcel: Parcel): IncentiveCharity {
                // The non-null assertions make this throw if any string slot reads back as null.
                return IncentiveCharity(parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<IncentiveCharity?> {
                return arrayOfNulls(size)
            }

        }
    }
}
