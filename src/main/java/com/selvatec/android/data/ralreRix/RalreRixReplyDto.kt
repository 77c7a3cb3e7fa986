/*
 * Carries a reply to a parent post: the parentId it answers, its text, mentioned usernames and an
 * includePreview flag, all optional.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixReplyDto(
    @param:Json(name = "parentId") val parentId: String?,
    @param:Json(name = "text") val text: String?,
    @param:Json(name = "mentionUsernames") val mentionUsernames: List<String>?,
    @param:Json(name = "includePreview") val includePreview: Boolean?
)
