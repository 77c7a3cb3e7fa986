/*
 * Holds a mentioned id and username. The empty-string defaults apply only when the adapter finds a
 * key absent. The conversion copies both values unchanged, nulls included, into a
 * MentionDetailsOnBioResponseDto.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MentionDetailsResponseDTO(
    @Json(name = "mentionedId") val influencerId: String? = "",
    @Json(name = "username") val username: String? = "",
) {
    fun convertToMentionBioDetails(): InfluencerProfileDto.MentionDetailsOnBioResponseDto =
        InfluencerProfileDto.MentionDetailsOnBioResponseDto(
            influencerId = influencerId,
            username = username,
        )
}
