/*
 * Converts FriendRequest to and from JSON by hand, mapping twelve JSON keys onto the data class
 * properties. Several property names differ from their keys: requestId is friendRequestId,
 * userName is username, avatarUrl is profilePictureUrl, wave is eightWave and timestampMillis is
 * timestampInMilliseconds. Three nullable adapters, one each for String, Boolean and Long, are
 * fetched from Moshi once per instance and reused for every field of that type. fromJson collects
 * the values into locals and builds the object only after the whole JSON object has been read.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FriendRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FriendRequest>() {
    /**
     * The order of these keys fixes the index selectName returns. It must stay in step with the
     * branches in fromJson; for example, isOut is at position 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "friendRequestId", "name", "lastName", "username", "profilePictureUrl",
        "isVerifiedCreator", "eightWave", "timestamp", "timestampInMilliseconds",
        "isOut", "status"
    )

    /**
     * One instance serves all nine String properties, although it is requested under the name id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can decode to null instead of
     * needing a primitive value. This adapter is shared by isVerifiedCreator and isOut.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")

    /**
     * Boxed Long for the same reason; used only for timestampInMilliseconds.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timestampMillis")

    /**
     * Writes the keys in the same fixed order as the options table, always under the JSON names
     * rather than the property names.
     */
    override fun toJson(writer: JsonWriter, value: FriendRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("friendRequestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("profilePictureUrl")
        nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value.isVerifiedCreator)
        writer.name("eightWave")
        nullableStringAdapter.toJson(writer, value.wave)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)
        writer.name("timestampInMilliseconds")
        nullableLongAdapter.toJson(writer, value.timestampMillis)
        writer.name("isOut")
        nullableBooleanAdapter.toJson(writer, value.isOut)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity 35 equals the output length: 21 for GeneratedJsonAdapter( plus 13 for
     * FriendRequest plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FriendRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): FriendRequest {
        // All locals start as null. A key absent from the input leaves its property null, and a
        // key that appears twice keeps the last value read.
        var id: String? = null
        var requestId: String? = null
        var name: String? = null
        var lastName: String? = null
        var userName: String? = null
        var avatarUrl: String? = null
        var isVerifiedCreator: Boolean? = null
        var wave: String? = null
        var timestamp: String? = null
        var timestampMillis: Long? = null
        var isOut: Boolean? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index maps to a position in options. For example, a key timestampInMilliseconds
            // returns 9 and is decoded through the Long adapter into timestampMillis.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> requestId = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> userName = nullableStringAdapter.fromJson(reader)
                5 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                6 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                7 -> wave = nullableStringAdapter.fromJson(reader)
                8 -> timestamp = nullableStringAdapter.fromJson(reader)
                9 -> timestampMillis = nullableLongAdapter.fromJson(reader)
                10 -> isOut = nullableBooleanAdapter.fromJson(reader)
                11 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the unknown name and its value, including any nested object,
                    // keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a malformed or truncated object throws before any
        // FriendRequest exists.
        return FriendRequest(
            id = id,
            requestId = requestId,
            name = name,
            lastName = lastName,
            userName = userName,
            avatarUrl = avatarUrl,
            isVerifiedCreator = isVerifiedCreator,
            wave = wave,
            timestamp = timestamp,
            timestampMillis = timestampMillis,
            isOut = isOut,
            status = status
        )
    }
}
