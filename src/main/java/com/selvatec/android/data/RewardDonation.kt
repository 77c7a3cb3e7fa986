/*
 * Serializable donation reward read by Gson; recipientType comes from the hyphenated key
 * recipient-type, unset numbers default to zero and the enums to null.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RewardDonation(
    @SerializedName("amount")
    var amount : Float = 0f,
    @SerializedName("percentage")
    var percentage : Float = 0f,
    @SerializedName("recipient-type")
    var recipientType : DonationRecipientType? = null,
    @SerializedName("model")
    var model : RewardModel? = null
): Serializable {}
