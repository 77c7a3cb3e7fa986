/*
 * Holds one suggested user and converts it into the general UserRow type, filling the fields it
 * has no source for with fixed defaults such as empty strings and false.
 */
package com.selvatec.android.data

import com.selvatec.android.data.domain.UserRow

data class SuggestedUserRow(
    val id: String?,
    val suggestedProfileId: String?,
    val firstName: String?,
    val lastName: String?,
    val userName: String?,
    val profilePictureUri: String?,
    val isVerifiedCreator: Boolean?,
    var status: String?,
    val suggestionReason: SuggestionType?,
    val amIFollowing: Boolean? = false) {

    /**
     * suggestedProfileId becomes the row's id, and this object's id becomes citizenId, which is
     * empty when null. A null name part prints as "null", so firstName "Ann" with lastName null
     * gives "Ann null".
     */
    fun convertToUserRow(): UserRow {
        return UserRow(
            id = suggestedProfileId,
            nameText = "$firstName $lastName" ,
            userName = userName,
            profilePictureUri = profilePictureUri,
            isVerifiedCreator = isVerifiedCreator,
            backgroundUrl = "",
            bio = "",
            amIAdmin = false,
            status = status,
            amIFollowing =  amIFollowing ?: false,
            isRequestedByYou = false,
            version = null,
            onSuggestionScreen = false,
            suggestionReason = suggestionReason,
            reasonHelper = lastName?: "",
            citizenId = id?: "",
            amIBlocked = false
        )
    }
}
