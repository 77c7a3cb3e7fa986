/*
 * Maps FriendDetails to and from a flat JSON object of four text fields and one boolean. Every
 * field is optional on read: a key that is missing or set to null leaves its property null, and
 * unknown keys are skipped. toJson always writes all five names in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for [InfluencerProfileDto.FriendDetails].
 */
class InfluencerProfileDto_FriendDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.FriendDetails>() {
    /**
     * Indices 0 to 4 in this list are the branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "status", "createdAt", "createdAtInMilliseconds", "isOutFriendRequest")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
    /**
     * javaObjectType asks for the boxed Boolean so that a JSON null can be held, and a missing
     * isOutFriendRequest stays null rather than becoming false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "isOutFriendRequest")

    /**
     * 56 = 21 + 34 for the type name + 1, the exact length.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("InfluencerProfileDto.FriendDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.FriendDetails {
        reader.beginObject()
        var id: String? = null
        var status: String? = null
        var createdAt: String? = null
        // createdAtInMilliseconds is kept as a String, like createdAt, and is not parsed into a
        // number here.
        var createdAtInMilliseconds: String? = null
        var isOutFriendRequest: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> createdAt = nullableStringAdapter.fromJson(reader)
                3 -> createdAtInMilliseconds = nullableStringAdapter.fromJson(reader)
                4 -> isOutFriendRequest = nullableBooleanAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return InfluencerProfileDto.FriendDetails(
            id = id,
            status = status,
            createdAt = createdAt,
            createdAtInMilliseconds = createdAtInMilliseconds,
            isOutFriendRequest = isOutFriendRequest,
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. Whether null properties appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, details: InfluencerProfileDto.FriendDetails?) {
        if (details == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, details.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, details.status)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, details.createdAt)
        writer.name("createdAtInMilliseconds")
        nullableStringAdapter.toJson(writer, details.createdAtInMilliseconds)
        writer.name("isOutFriendRequest")
        nullableBooleanAdapter.toJson(writer, details.isOutFriendRequest)
        writer.endObject()
    }
}
