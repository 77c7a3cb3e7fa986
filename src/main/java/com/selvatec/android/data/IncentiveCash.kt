/*
 * Holds a single cash amount read from the JSON key amount, and passes between Android components
 * as a Parcelable by writing and reading that one float.
 */
package com.selvatec.android.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncentiveCash (
    @Json(name = "amount") val amount: Float
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IncentiveCash> {
            override fun createFromParcel(parcel: Parcel): IncentiveCash {
                // Reads back exactly the one float that writeToParcel wrote, so adding a field
                // means changing both methods in the same order.
                return IncentiveCash(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<IncentiveCash?> {
                return arrayOfNulls(size)
            }

        }
    }
}
