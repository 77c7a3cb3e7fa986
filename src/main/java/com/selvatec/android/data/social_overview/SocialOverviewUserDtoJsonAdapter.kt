/*
 * Converts SocialOverviewUserDto to and from JSON, where only followersCount is required and the
 * other three counts may be absent or null. Keys are matched by index against the options list
 * built in init. followersCount uses a primitive Long adapter and the rest use a boxed one that
 * accepts null. The DTO is built only after the whole object is read, and toJson writes all four
 * keys.
 */
package com.selvatec.android.data.social_overview

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialOverviewUserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SocialOverviewUserDto>() {
    /**
     * The order differs from SocialOverviewMeDto: velleRelCount is index 1 here, matching the
     * when branches below.
     */
    private val options: JsonReader.Options

    private val longAdapter: JsonAdapter<Long>

    private val nullableLongAdapter: JsonAdapter<Long?>
    override fun toString(): String {
        val s = StringBuilder(43)
        s.append("GeneratedJsonAdapter(").append("SocialOverviewUserDto").append(')')
        return s.toString()
    }

    override fun fromJson(reader: JsonReader): SocialOverviewUserDto {
        var followersCount: Long? = null
        var velleRelCount: Long? = null
        var followingCount: Long? = null
        var friendsCount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    followersCount = longAdapter.fromJson(reader)
                    if (followersCount == null) {
                        throw Util.unexpectedNull(
                            "followersCount",
                            "followersCount",
                            reader
                        )
                    }
                }

                // For these three counts, an absent key and an explicit null both end as null; for
                // example, {"followersCount":5} gives followersCount 5 and the other three null.
                1 -> velleRelCount = nullableLongAdapter.fromJson(reader)
                2 -> followingCount = nullableLongAdapter.fromJson(reader)
                3 -> friendsCount = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name and value, so the loop moves on to the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only followersCount is checked, so {"friendsCount":2} fails here.
        if (followersCount == null) {
            throw Util.missingProperty("followersCount", "followersCount", reader)
        }
        return SocialOverviewUserDto(
            followersCount = followersCount.toLong(),
            velleRelCount = velleRelCount,
            followingCount = followingCount,
            friendsCount = friendsCount
        )
    }

    override fun toJson(writer: JsonWriter, dto: SocialOverviewUserDto?) {
        // A null dto throws; use nullSafe() on the adapter to write JSON null.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("followersCount")
        longAdapter.toJson(writer, dto.followersCount)
        writer.name("velleRelCount")
        nullableLongAdapter.toJson(writer, dto.velleRelCount)
        writer.name("followingCount")
        nullableLongAdapter.toJson(writer, dto.followingCount)
        writer.name("friendsCount")
        nullableLongAdapter.toJson(writer, dto.friendsCount)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of(
            "followersCount",
            "velleRelCount",
            "followingCount",
            "friendsCount"
        )
        longAdapter = moshi.adapter(Long::class.java, emptySet(), "followersCount")
        // javaObjectType requests the boxed Long, so JSON null reads back as null instead of being
        // parsed as a number.
        nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "velleRelCount")
    }
}
