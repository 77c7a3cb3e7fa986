/*
 * Describes a citizen attached to a flow post: id, display name, verified-creator flag, profile
 * picture URI and username. All of them are nullable, so missing JSON values become null.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixCitizenDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?,
    @Json(name = "profilePictureUri")
    val profilePictureUri: String?,
    @Json(name = "username")
    val username: String?
)
