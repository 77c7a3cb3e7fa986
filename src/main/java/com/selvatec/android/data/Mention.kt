/*
 * Carries a mentioned user's details as parsed from JSON, with every field nullable.
 * convertToDomainMention builds a MentionRow that replaces each null with an empty string, or with
 * false for isVerifiedCreator. After conversion, a missing id and an empty id therefore look the
 * same.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.MentionRow

@JsonClass(generateAdapter = true)
data class Mention(
    @Json(name = "id") val id : String?,
    @Json(name = "profilePictureUri") val profilePictureUri : String?,
    @Json(name = "username") val username : String?,
    @Json(name = "name") val name : String?,
    @Json(name = "eightWave") val eightWave : String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator : Boolean?,
) {
    fun convertToDomainMention(): MentionRow =
        MentionRow(
            id ?: "",
            profilePictureUri ?: "",
            username ?: "",
            name ?: "",
            eightWave ?: "",
            isVerifiedCreator ?: false,
        )
}
