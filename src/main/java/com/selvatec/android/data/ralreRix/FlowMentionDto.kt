/*
 * Holds a mention's citizen id and username as read from JSON, and copies both unchanged into a
 * MentionDetailsResponseDTO.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.MentionDetailsResponseDTO

@JsonClass(generateAdapter = true)
data class FlowMentionDto(
    @Json(name = "citizenId")
    val citizenId: String?,
    @Json(name = "citizenUsername")
    val citizenUsername: String?
) {
    /**
     * Both fields pass through as they are, so a null id or username stays null.
     */
    fun convertToMentionDetailsResponseDTO() = MentionDetailsResponseDTO(
        influencerId = citizenId,
        username = citizenUsername
    )
}
