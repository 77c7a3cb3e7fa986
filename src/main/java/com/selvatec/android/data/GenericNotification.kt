/*
 * Models one notification as Moshi reads it from JSON: each constructor parameter is bound to a
 * JSON key through @Json, and the generated adapter builds the object from those keys. Nearly
 * every property is a mutable var. As a data class, equals and hashCode cover every constructor
 * property, so changing a field after the object is stored in a hash-based collection also changes
 * its hash.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericNotification(
    @Json(name = "profilePictureUri")
    var profilePictureUri: String?,
    @Json(name = "profilePictureKey")
    var fallbackProfilePictureUri: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "influencerId")
    var influencerId: String?,
    @Json(name = "title")
    var title: String?,
    @Json(name = "body")
    var body: String?,
    @Json(name = "notificationType")
    var notificationType: String,
    @Json(name = "createdDate")
    val createdDate: String?,
    @Json(name = "updatedDate")
    var updatedDate: String?,
    @Json(name = "createdTimestampEpochInMilliseconds")
    var createdTimestampEpochInMilliseconds: Long?,
    @Json(name = "updatedTimestampEpochInMilliseconds")
    var updatedTimestampEpochInMilliseconds: Long?,
    @Json(name = "isVerifiedCreator")
    var isVerifiedCreator: Boolean?,
    @Json(name = "secondaryCitizenIsVerifiedCreator")
    val isSecondaryCitizenVerifiedCreator: Boolean?,
    @Json(name = "reactionType")
    var reactionType: String?,
    @Json(name = "fromInfluencerId")
    val fromInfluencerId: String?,
    @Json(name = "creatorsContentId")
    var creatorsContentId: String?,
    @Json(name = "brandId")
    var brandId: String?,
    @Json(name = "url")
    var url: String?,
    @Json(name = "isRead")
    var isRead: Boolean,
    @Json(name = "animatedStickerId")
    var animatedStickerId: String?,
    @Json(name = "fromInfluencerUsername")
    var fromInfluencerUsername: String?,
    @Json(name = "commentId")
    var commentId: String?,
    @Json(name = "toTime")
    var toTime: String?,
    @Json(name = "fromTime")
    var fromTime: String?,
    @Json(name = "count")
    var count: Int?,
    @Json(name = "likesCount")
    var likesCount: Int?,
    @Json(name = "postPictureUri")
    var postPictureUri: String?,
    @Json(name = "postPictureKey")
    var postPictureUriFallback: String?,
    @Json(name = "secondaryProfilePictureUri")
    var secondProfilePictureUri: String?,
    @Json(name = "secondaryProfilePictureKey")
    var fallbackSecondProfilePictureUri: String?,
    @Json(name = "lottie")
    var lottie: BEWebLottie?,
    @Json(name = "baseType")
    var baseType: String?,
    @Json(name = "deletedCreatorsContentId")
    var deletedCreatorsContentId: String?,
    @Json(name = "deletedCommentId")
    var deletedCommentId: String?,
    @Json(name = "ralreRixId")
    var ralreRixId: String?)
