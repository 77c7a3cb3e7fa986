/*
 * Holds the optional parts of an offer's reward and classifies the reward by which parts are set.
 * isMomental is true whenever neither cash nor donation applies, including when every part is
 * null.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OfferReward(
    @SerializedName("cash") var cash: RewardCash? = null,
    @SerializedName("impact") var impact: RewardCash? = null,
    @SerializedName("offer-product") var product: RewardCash? = null,
    @SerializedName("offer-code") var code: OfferCode? = null,
    @SerializedName("donation") var donation: RewardDonation? = null
): Serializable{
    fun isCash(): Boolean {
        return cash?.let{
            // A cash part whose model is the string None does not count as cash.
            it.model != "None"
        } ?: false
    }

    fun isDonation(): Boolean {
        return donation?.let{
            it.recipientType != DonationRecipientType.NotDefined
        } ?: false
    }

    fun isMomental(): Boolean {
        return !isCash() && !isDonation()
    }

    fun isImpact(): Boolean {
        return impact != null
    }

    fun isProduct(): Boolean {
        return product != null || code != null
    }
}
