/*
 * Holds a donation amount and charity id, both nullable strings.
 */
package com.selvatec.android.data.money

import com.google.gson.annotations.SerializedName

data class DonateRequest (
    @SerializedName("amount")
    var amount: String?,
    @SerializedName("charityId")
    var charityId: String?
)
