/*
 * Converts AnalyticsMetaData to and from JSON with Moshi, mapping 46 JSON keys onto its
 * constructor properties. Decoding walks the object once and matches each key against the options
 * table by position. It stores the value in a local and clears that position's bit in one of two
 * presence masks. When every key was seen, the primary constructor is called directly; otherwise a
 * cached constructor, found by reflection, receives the masks so that omitted properties take
 * their defaults. Encoding writes every property in the same key order, and the options table, the
 * when branches, the mask bits and both constructor argument lists must stay in step.
 */
package com.selvatec.android.data.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.selvatec.android.data.DeviceDataRequest
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [AnalyticsMetaData].
 */
class AnalyticsMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsMetaData>() {

    @Volatile
    private var constructorRef: Constructor<AnalyticsMetaData>? = null

    /**
     * selectName returns the index of the matched key in this list, or -1. Index N picks when
     * branch N in fromJson and mask bit N: bit N of mask0 for keys 0 to 31, and bit N minus 32 of
     * mask1 for keys 32 to 45. Inserting a key shifts every later index, so all three must change
     * together. The entries are wire names, which is why snake_case keys such as event_type sit
     * among camelCase ones.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceType",
        "appVersion",
        "appsflyerId",
        "advertiserId",
        "deviceId",
        "server",
        "platform",
        "eventId",
        "deviceInfo",
        "eventName",
        "screen",
        "event_type",
        "userId",
        "timestamp",
        "timestampDate",
        "timestampEpochInMilliseconds",
        "registrationId",
        "timeSpentInMilliseconds",
        "available_balance",
        "pending_balance",
        "total_earned",
        "pledge_balance",
        "total_donated",
        "currency",
        "ad_tile_title_text_id",
        "ad_tile_ads_count",
        "postId",
        "flowId",
        "typeOfFeed",
        "videoDuration",
        "hashtagInCaption",
        "mentionInCaption",
        "searchTerm",
        "otherProfileUserId",
        "velleRelUserId",
        "hashtagName",
        "networkConnection",
        "networkSignal",
        "tokenSessionId",
        "errorMessage",
        "request",
        "response",
        "url",
        "fromUserId",
        "toUserId",
        "campaign"
    )

    /**
     * One adapter per value type is shared by all properties of that type, and the string argument
     * only names the first property that uses it. For deviceType and appVersion a JSON null comes
     * back as null, which fromJson then rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceType")
    /**
     * Same String type as stringAdapter, but it reads into the optional properties, where a JSON
     * null is simply kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appsflyerId")
    private val nullableDeviceDataRequestAdapter: JsonAdapter<DeviceDataRequest?> = moshi.adapter(DeviceDataRequest::class.java, emptySet(), "deviceInfo")
    /**
     * Long::class.javaObjectType asks for the boxed java.lang.Long rather than the primitive long,
     * so the two millisecond properties can hold null; the Double and Int adapters below do the
     * same.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timestampEpochInMilliseconds")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "available_balance")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ad_tile_ads_count")

    override fun toString(): String {
        // Capacity 39 is the exact length of the built text: 20 characters for
        // "GeneratedJsonAdapter", 17 for "AnalyticsMetaData" and two parentheses.
        return buildString(39) {
            append("GeneratedJsonAdapter").append('(').append("AnalyticsMetaData").append(')')
        }
    }

    /**
     * Every property starts as a null local, so only the masks, not the values, show which keys
     * were absent, since a key given as JSON null also leaves its local null. An empty object {}
     * leaves both masks at -1 and every local null, which sends it down the defaults path.
     */
    override fun fromJson(reader: JsonReader): AnalyticsMetaData {
        var deviceType: String? = null
        var appVersion: String? = null
        var appsflyerId: String? = null
        var advertiserId: String? = null
        var deviceId: String? = null
        var server: String? = null
        var platform: String? = null
        var eventId: String? = null
        var deviceInfo: DeviceDataRequest? = null
        var eventName: String? = null
        var screen: String? = null
        var eventType: String? = null
        var userId: String? = null
        var timestamp: String? = null
        var timestampDate: String? = null
        var timestampEpochInMilliseconds: Long? = null
        var registrationId: String? = null
        var timeSpentInMilliseconds: Long? = null
        var availableBalance: Double? = null
        var pendingBalance: Double? = null
        var totalEarned: Double? = null
        var pledgeBalance: Double? = null
        var totalDonated: Double? = null
        var currency: String? = null
        var adTileTitleTextId: String? = null
        var adTileAdsCount: Int? = null
        var postId: String? = null
        var flowId: String? = null
        var typeOfFeed: String? = null
        var videoDuration: Int? = null
        var hashtagInCaption: String? = null
        var mentionInCaption: String? = null
        var searchTerm: String? = null
        var otherProfileUserId: String? = null
        var velleRelUserId: String? = null
        var hashtagName: String? = null
        var networkConnection: String? = null
        var networkSignal: Int? = null
        var tokenSessionId: String? = null
        var errorMessage: String? = null
        var request: String? = null
        var response: String? = null
        var url: String? = null
        var fromUserId: String? = null
        var toUserId: String? = null
        var campaign: String? = null
        // A cleared bit marks a property that was present in the JSON; set bits fall back to defaults.
        var mask0 = -1
        // mask1 tracks keys 32 to 45 (searchTerm to campaign) in its bits 0 to 13, because 46
        // flags do not fit in one 32-bit Int; its bits 14 to 31 are never cleared.
        var mask1 = -1

        // beginObject throws if the next token is not an object, so a top-level array or string
        // fails before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: the later value overwrites the local, and clearing
            // a bit that is already cleared changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and whole value, nested objects or arrays included,
                    // are consumed, so the reader stays on the next key instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    // deviceType and appVersion are the only properties rejected when read as
                    // null. The thrown value comes from Util.unexpectedNull, which is given
                    // the property name, the JSON name and the reader. A missing key is not
                    // checked here; it only leaves bit 0 or 1 set in mask0.
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    }
                    // 1.inv() has every bit set except bit 0, so the AND clears only key 0's flag;
                    // key N uses the complement of 1 shl N.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "appVersion", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Nullable properties clear their bit even when the JSON value is null, so an
                    // explicit null is passed on as null instead of being replaced by the
                    // property's default.
                    appsflyerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    advertiserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    server = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    platform = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    eventId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    deviceInfo = nullableDeviceDataRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    eventName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    screen = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    eventType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    timestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    timestampDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    timestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
                    // From here the masks are written as negative literals: -32769 is the
                    // complement of 32768, which is 1 shl 15, so this still clears only bit 15 for
                    // key 15.
                    mask0 = mask0 and -32769
                }
                16 -> {
                    registrationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    timeSpentInMilliseconds = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    availableBalance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    pendingBalance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    totalEarned = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    pledgeBalance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    totalDonated = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    adTileTitleTextId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    adTileAdsCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    postId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    flowId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    typeOfFeed = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -268435457
                }
                29 -> {
                    videoDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -536870913
                }
                30 -> {
                    hashtagInCaption = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1073741825
                }
                31 -> {
                    mentionInCaption = nullableStringAdapter.fromJson(reader)
                    // Key 31 owns the sign bit: 0x7FFFFFFF has every bit except bit 31, so the AND
                    // clears it. Once all keys 0 to 31 have been seen, mask0 is exactly 0.
                    mask0 = mask0 and 0x7FFFFFFF
                }
                32 -> {
                    searchTerm = nullableStringAdapter.fromJson(reader)
                    // Key 32 restarts at bit 0 of mask1, so key N from 32 to 45 clears bit N minus
                    // 32; campaign, key 45, clears 8192, which is bit 13.
                    mask1 = mask1 and 1.inv()
                }
                33 -> {
                    otherProfileUserId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    velleRelUserId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                35 -> {
                    hashtagName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
                36 -> {
                    networkConnection = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }
                37 -> {
                    networkSignal = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
                38 -> {
                    tokenSessionId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 64.inv()
                }
                39 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }
                40 -> {
                    request = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 256.inv()
                }
                41 -> {
                    response = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 512.inv()
                }
                42 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 1024.inv()
                }
                43 -> {
                    fromUserId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2048.inv()
                }
                44 -> {
                    toUserId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 4096.inv()
                }
                45 -> {
                    campaign = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8192.inv()
                }
            }
        }
        reader.endObject()

        // The direct constructor is used only when all 46 keys appeared: mask0 must be 0, and
        // mask1 must be -16384, which has only bits 0 to 13 cleared. For example, JSON holding
        // just deviceType and appVersion ends with mask0 = -1 and -2 and -3 = -4 and mask1 = -1,
        // so it takes the reflective path. The two casts hold here because both required locals
        // were checked non-null when read.
        if (mask0 == 0 && mask1 == -16384) {
            return AnalyticsMetaData(
                deviceType = deviceType as String,
                appVersion = appVersion as String,
                appsflyerId = appsflyerId,
                advertiserId = advertiserId,
                deviceId = deviceId,
                server = server,
                platform = platform,
                eventId = eventId,
                deviceInfo = deviceInfo,
                eventName = eventName,
                screen = screen,
                event_type = eventType,
                userId = userId,
                timestamp = timestamp,
                timestampDate = timestampDate,
                timestampEpochInMilliseconds = timestampEpochInMilliseconds,
                registrationId = registrationId,
                timeSpentInMilliseconds = timeSpentInMilliseconds,
                available_balance = availableBalance,
                pending_balance = pendingBalance,
                total_earned = totalEarned,
                pledge_balance = pledgeBalance,
                total_donated = totalDonated,
                currency = currency,
                ad_tile_title_text_id = adTileTitleTextId,
                ad_tile_ads_count = adTileAdsCount,
                postId = postId,
                flowId = flowId,
                typeOfFeed = typeOfFeed,
                videoDuration = videoDuration,
                hashtagInCaption = hashtagInCaption,
                mentionInCaption = mentionInCaption,
                searchTerm = searchTerm,
                otherProfileUserId = otherProfileUserId,
                velleRelUserId = velleRelUserId,
                hashtagName = hashtagName,
                networkConnection = networkConnection,
                networkSignal = networkSignal,
                tokenSessionId = tokenSessionId,
                errorMessage = errorMessage,
                request = request,
                response = response,
                url = url,
                fromUserId = fromUserId,
                toUserId = toUserId,
                campaign = campaign
            )
        }

        // Some properties were absent: use the synthetic constructor that fills in defaults from the masks.
        val localConstructor = constructorRef ?: AnalyticsMetaData::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            DeviceDataRequest::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            Long::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // Stores the constructor after the first lookup, so later decodes skip
            // getDeclaredConstructor. The parameter types must match the defaults constructor
            // exactly: the 46 property types in order, two primitive Int masks, then one trailing
            // parameter. Otherwise the lookup throws NoSuchMethodException.
            constructorRef = it
        }

        // Arguments go in the same order as the parameter types looked up above. Locals for absent
        // keys are still passed, as null, but their set mask bits make the constructor use the
        // defaults, and the trailing argument is always null. A wrong count or type fails only at
        // runtime, with IllegalArgumentException.
        return localConstructor.newInstance(
            deviceType,
            appVersion,
            appsflyerId,
            advertiserId,
            deviceId,
            server,
            platform,
            eventId,
            deviceInfo,
            eventName,
            screen,
            eventType,
            userId,
            timestamp,
            timestampDate,
            timestampEpochInMilliseconds,
            registrationId,
            timeSpentInMilliseconds,
            availableBalance,
            pendingBalance,
            totalEarned,
            pledgeBalance,
            totalDonated,
            currency,
            adTileTitleTextId,
            adTileAdsCount,
            postId,
            flowId,
            typeOfFeed,
            videoDuration,
            hashtagInCaption,
            mentionInCaption,
            searchTerm,
            otherProfileUserId,
            velleRelUserId,
            hashtagName,
            networkConnection,
            networkSignal,
            tokenSessionId,
            errorMessage,
            request,
            response,
            url,
            fromUserId,
            toUserId,
            campaign,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes all 46 properties in the order of the options table, each through the adapter for its
     * type. Whether a null property appears as a key with null or is dropped depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AnalyticsMetaData?) {
        // A null root value is refused rather than written as JSON null; a caller that needs null
        // written must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("appsflyerId")
        nullableStringAdapter.toJson(writer, value.appsflyerId)
        writer.name("advertiserId")
        nullableStringAdapter.toJson(writer, value.advertiserId)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("server")
        nullableStringAdapter.toJson(writer, value.server)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value.eventId)
        writer.name("deviceInfo")
        // deviceInfo is handed to the DeviceDataRequest adapter obtained from Moshi, so that
        // adapter, not this one, defines the nested object's layout.
        nullableDeviceDataRequestAdapter.toJson(writer, value.deviceInfo)
        writer.name("eventName")
        nullableStringAdapter.toJson(writer, value.eventName)
        writer.name("screen")
        nullableStringAdapter.toJson(writer, value.screen)
        // Here and for the balance and ad-tile fields, the key and the Kotlin property share the
        // snake_case spelling, while fromJson reads them into camelCase locals such as eventType.
        // A renamed property must keep these string keys so that output still matches the options
        // table.
        writer.name("event_type")
        nullableStringAdapter.toJson(writer, value.event_type)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)
        writer.name("timestampDate")
        nullableStringAdapter.toJson(writer, value.timestampDate)
        writer.name("timestampEpochInMilliseconds")
        nullableLongAdapter.toJson(writer, value.timestampEpochInMilliseconds)
        writer.name("registrationId")
        nullableStringAdapter.toJson(writer, value.registrationId)
        writer.name("timeSpentInMilliseconds")
        nullableLongAdapter.toJson(writer, value.timeSpentInMilliseconds)
        writer.name("available_balance")
        nullableDoubleAdapter.toJson(writer, value.available_balance)
        writer.name("pending_balance")
        nullableDoubleAdapter.toJson(writer, value.pending_balance)
        writer.name("total_earned")
        nullableDoubleAdapter.toJson(writer, value.total_earned)
        writer.name("pledge_balance")
        nullableDoubleAdapter.toJson(writer, value.pledge_balance)
        writer.name("total_donated")
        nullableDoubleAdapter.toJson(writer, value.total_donated)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("ad_tile_title_text_id")
        nullableStringAdapter.toJson(writer, value.ad_tile_title_text_id)
        writer.name("ad_tile_ads_count")
        nullableIntAdapter.toJson(writer, value.ad_tile_ads_count)
        writer.name("postId")
        nullableStringAdapter.toJson(writer, value.postId)
        writer.name("flowId")
        nullableStringAdapter.toJson(writer, value.flowId)
        writer.name("typeOfFeed")
        nullableStringAdapter.toJson(writer, value.typeOfFeed)
        writer.name("videoDuration")
        nullableIntAdapter.toJson(writer, value.videoDuration)
        writer.name("hashtagInCaption")
        nullableStringAdapter.toJson(writer, value.hashtagInCaption)
        writer.name("mentionInCaption")
        nullableStringAdapter.toJson(writer, value.mentionInCaption)
        writer.name("searchTerm")
        nullableStringAdapter.toJson(writer, value.searchTerm)
        writer.name("otherProfileUserId")
        nullableStringAdapter.toJson(writer, value.otherProfileUserId)
        writer.name("velleRelUserId")
        nullableStringAdapter.toJson(writer, value.velleRelUserId)
        writer.name("hashtagName")
        nullableStringAdapter.toJson(writer, value.hashtagName)
        writer.name("networkConnection")
        nullableStringAdapter.toJson(writer, value.networkConnection)
        writer.name("networkSignal")
        nullableIntAdapter.toJson(writer, value.networkSignal)
        writer.name("tokenSessionId")
        nullableStringAdapter.toJson(writer, value.tokenSessionId)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("request")
        nullableStringAdapter.toJson(writer, value.request)
        writer.name("response")
        nullableStringAdapter.toJson(writer, value.response)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("fromUserId")
        nullableStringAdapter.toJson(writer, value.fromUserId)
        writer.name("toUserId")
        nullableStringAdapter.toJson(writer, value.toUserId)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value.campaign)
        writer.endObject()
    }
}
