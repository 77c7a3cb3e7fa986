/*
 * Holds one muted citizen entry with every field nullable. convertToUserRow passes citizenId,
 * name, username and then profilePictureUri, so the picture comes after username, unlike the field
 * order here. It then passes the verified flag and fixed placeholder values for all remaining
 * UserRow positions.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class MutedCitizensListDTO(
    @Json(name = "citizenId")
    val citizenId: String?,
    @Json(name = "profilePictureUri")
    val profilePictureUri: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "username")
    val username: String?,
    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?
) {
    // Muted citizens become user rows that are flagged as muted
    fun convertToUserRow(): UserRow = UserRow(
        citizenId,
        name,
        username,
        profilePictureUri,
        isVerifiedCreator,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        "",
        isMuted = true
    )
}
