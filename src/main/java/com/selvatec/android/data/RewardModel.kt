/*
 * Reward model values for Gson; each constant reads from its own name except FLAT_RATE, which maps
 * to FlatRate.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

enum class RewardModel {
    @SerializedName("None")
    None,
    @SerializedName("CPC")
    CPC,
    @SerializedName("CPE")
    CPE,
    @SerializedName("CPM")
    CPM,
    @SerializedName("CPI")
    CPI,
    @SerializedName("CPA")
    CPA,
    @SerializedName("FlatRate")
    FLAT_RATE
}
