/*
 * Holds one analytics event as a flat, mutable record that Moshi turns into JSON through a
 * generated adapter. Device and app fields are filled in when the object is built: preference
 * values, a random event id and a device-info snapshot. Event fields such as name, screen,
 * balances, post, network and error details start as null, and the caller sets only the ones that
 * apply before sending. Because every default expression runs anew each time the constructor is
 * called, two events built one after the other get different event ids but read the same stored
 * preference values.
 */
package com.selvatec.android.data.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.app.Interactors
import com.selvatec.android.constants.latestHostAppVersion
import com.selvatec.android.data.DeviceDataRequest
import com.selvatec.android.utils.DeviceInfoUtils
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AnalyticsMetaData(
    @Json(name = "deviceType")
    var deviceType: String = "android_phone",
    @Json(name = "appVersion")
    var appVersion: String = latestHostAppVersion,
    @Json(name = "appsflyerId")
    var appsflyerId: String? = Interactors.preferences.appsFlyerId,
    @Json(name = "advertiserId")
    var advertiserId: String? = Interactors.preferences.advertisingId,
    @Json(name = "deviceId")
    var deviceId: String? = Interactors.preferences.deviceId,
    @Json(name = "server")
    var server: String? = "prod",
    @Json(name = "platform")
    var platform: String? = "AndroidPhone",
    @Json(name = "eventId")
    var eventId: String? = UUID.randomUUID().toString(),
    @Json(name = "deviceInfo")
    var deviceInfo: DeviceDataRequest? = DeviceInfoUtils.createDeviceInfo(),
    @Json(name = "eventName")
    var eventName: String? = null,
    @Json(name = "screen")
    var screen: String? = null,
    @Json(name = "event_type")
    var event_type: String? = null,
    @Json(name = "userId")
    var userId: String? = null,
    @Json(name = "timestamp")
    var timestamp: String? = null,
    @Json(name = "timestampDate")
    var timestampDate: String? = null,
    @Json(name = "timestampEpochInMilliseconds")
    var timestampEpochInMilliseconds: Long? = null,
    @Json(name = "registrationId")
    var registrationId: String? = null,
    @Json(name = "timeSpentInMilliseconds")
    var timeSpentInMilliseconds: Long? = null,
    @Json(name = "available_balance")
    var available_balance: Double? = null,
    @Json(name = "pending_balance")
    var pending_balance: Double? = null,
    @Json(name = "total_earned")
    var total_earned: Double? = null,
    @Json(name = "pledge_balance")
    var pledge_balance: Double? = null,
    @Json(name = "total_donated")
    var total_donated: Double? = null,
    @Json(name = "currency")
    var currency: String? = null,
    @Json(name = "ad_tile_title_text_id")
    var ad_tile_title_text_id: String? = null,
    @Json(name = "ad_tile_ads_count")
    var ad_tile_ads_count: Int? = null,
    @Json(name = "postId")
    var postId: String? = null,
    @Json(name = "flowId")
    var flowId: String? = null,
    @Json(name = "typeOfFeed")
    var typeOfFeed: String? = null,
    @Json(name = "videoDuration")
    var videoDuration: Int? = null,
    @Json(name = "hashtagInCaption")
    var hashtagInCaption: String? = null,
    @Json(name = "mentionInCaption")
    var mentionInCaption: String? = null,
    @Json(name = "searchTerm")
    var searchTerm: String? = null,
    @Json(name = "otherProfileUserId")
    var otherProfileUserId: String? = null,
    @Json(name = "velleRelUserId")
    var velleRelUserId: String? = null,
    @Json(name = "hashtagName")
    var hashtagName: String? = null,
    @Json(name = "networkConnection")
    var networkConnection: String? = null,
    @Json(name = "networkSignal")
    var networkSignal: Int? = null,
    @Json(name = "tokenSessionId")
    var tokenSessionId: String? = null,
    @Json(name = "errorMessage")
    var errorMessage: String? = null,
    @Json(name = "request")
    var request: String? = null,
    @Json(name = "response")
    var response: String? = null,
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "fromUserId")
    var fromUserId: String? = null,
    @Json(name = "toUserId")
    var toUserId: String? = null,
    @Json(name = "campaign")
    var campaign: String? = null,
)
