/*
 * Parses and writes LikesOverview JSON, requiring likesCount and liked to be present and non-null
 * while the two friend fields stay optional. Required values are collected into nullable locals
 * during a single pass over the object. They are checked again only after endObject. As a result,
 * a missing key is reported separately from an explicit null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LikesOverviewJsonAdapter(moshi: Moshi) : JsonAdapter<LikesOverview>() {
    /**
     * Positions 0 to 3 line up with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("likesCount",
        "liked",
        "latestLikeByFriendId",
        "latestLikeByFriendName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "likesCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "liked")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "latestLikeByFriendId")

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("LikesOverview").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LikesOverview {
        var likesCount: Int? = null
        var liked: Boolean? = null
        var latestLikeByFriendId: String? = null
        var latestLikeByFriendName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here at once through unexpectedNull; a value that is
                    // not a whole number, such as 2.5, is rejected by the Int adapter.
                    likesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likesCount",
                            "likesCount", reader)
                }
                1 -> {
                    liked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liked", "liked",
                            reader)
                }
                2 -> latestLikeByFriendId = nullableStringAdapter.fromJson(reader)
                3 -> latestLikeByFriendName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, e.g. {"liked":true} fails on
        // likesCount, while the friend id and name default to null.
        return LikesOverview(likesCount = likesCount ?: throw Util.missingProperty("likesCount",
                "likesCount", reader),
            liked = liked ?: throw Util.missingProperty("liked", "liked", reader),
            latestLikeByFriendId = latestLikeByFriendId,
            latestLikeByFriendName = latestLikeByFriendName)
    }

    /**
     * A null overview is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, overview: LikesOverview?) {
        if (overview == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("likesCount")
        // The count and flag are primitives, so they are always written with real values, never
        // null.
        intAdapter.toJson(writer, overview.likesCount)
        writer.name("liked")
        booleanAdapter.toJson(writer, overview.liked)
        writer.name("latestLikeByFriendId")
        nullableStringAdapter.toJson(writer, overview.latestLikeByFriendId)
        writer.name("latestLikeByFriendName")
        nullableStringAdapter.toJson(writer, overview.latestLikeByFriendName)
        writer.endObject()
    }
}
