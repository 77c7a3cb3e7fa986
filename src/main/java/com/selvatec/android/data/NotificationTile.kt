/*
 * Models one feed notification tile with each property bound to a JSON key; "id" fills tileId and
 * "profilePictureUri" fills profilePicture, while every other key matches its property name.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only animatedStickerId is non-null, so parsing fails without it; the var properties can be
 * changed after a tile is built.
 */
@JsonClass(generateAdapter = true)
data class NotificationTile(
  @Json(name = "id") val tileId: String?,
  @Json(name = "friendId") val friendId: String?,
  @Json(name = "profilePictureUri") var profilePicture: String?,
  @Json(name = "name") var name: String?,
  @Json(name = "message") var message: String?,
  @Json(name = "animatedSticker") val animatedSticker: Map<String, @JvmSuppressWildcards Any>?,
  @Json(name = "animatedStickerId") val animatedStickerId: String,
  @Json(name = "type") var type: String?,
  @Json(name = "charityLogoUri") val charityLogoUri: String?,
  @Json(name = "brandLogoUri") val brandLogoUri: String?,
  @Json(name = "celebrated") var celebrated: Boolean?,
  @Json(name = "thanked") var thanked: Boolean?,
  @Json(name = "weight") val weight: Int?,
  @Json(name = "createdDate") val createdDate: Date?,
  @Json(name = "feedType") val feedType: FeedType?,
) : GenericFeedItem
