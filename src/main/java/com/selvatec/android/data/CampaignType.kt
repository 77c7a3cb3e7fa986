/*
 * Campaign kinds, each tagged with a SerializedName string identical to its constant name.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

enum class CampaignType {
    @SerializedName(value = "CreatorContent")
    CreatorContent,

    @SerializedName(value = "SponsorContent")
    SponsorContent,

    @SerializedName(value = "SubmitCreative")
    SubmitCreative,

    @SerializedName(value = "Freebies")
    Freebies,

    @SerializedName(value = "External")
    External,
}
