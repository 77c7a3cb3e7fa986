/*
 * Campaign kinds, each tagged with a JsonKey string identical to its constant name.
 */
package com.selvatec.android.data

import jsonannotations.JsonKey

enum class CampaignType {
    @JsonKey(value = "CreatorContent")
    CreatorContent,

    @JsonKey(value = "SponsorContent")
    SponsorContent,

    @JsonKey(value = "SubmitCreative")
    SubmitCreative,

    @JsonKey(value = "Freebies")
    Freebies,

    @JsonKey(value = "External")
    External,
}
