/*
 * Converts SocialOverviewMeDto to and from a JSON object of four required count fields, all
 * handled by one Moshi Long adapter. init builds the key list whose order defines the indices that
 * fromJson switches on. fromJson collects each count into a nullable local, so it can tell a key
 * that never arrived from one that did. It checks all four only after the object ends. toJson
 * writes the four keys in the same order.
 */
package com.selvatec.android.data.social_overview

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialOverviewMeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SocialOverviewMeDto>() {
    /**
     * The index order here (followersCount 0 through velleRelCount 3) must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options

    /**
     * One adapter serves all four counts; it is requested with Long::class.java, the primitive
     * long type.
     */
    private val longAdapter: JsonAdapter<Long>
    override fun toString(): String {
        val s = StringBuilder(41)
        s.append("GeneratedJsonAdapter(").append("SocialOverviewMeDto").append(')')
        return s.toString()
    }

    /**
     * Nullable locals hold the non-null properties until the whole object is read, and a duplicate
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SocialOverviewMeDto {
        var followersCount: Long? = null
        var followingCount: Long? = null
        var friendsCount: Long? = null
        var velleRelCount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    followersCount = longAdapter.fromJson(reader)
                    if (followersCount == null) {
                        // An explicit null stops parsing at once with the exception built by
                        // Util.unexpectedNull.
                        throw Util.unexpectedNull(
                            "followersCount",
                            "followersCount",
                            reader
                        )
                    }
                }

                1 -> {
                    followingCount = longAdapter.fromJson(reader)
                    if (followingCount == null) {
                        throw Util.unexpectedNull(
                            "followingCount",
                            "followingCount",
                            reader
                        )
                    }
                }

                2 -> {
                    friendsCount = longAdapter.fromJson(reader)
                    if (friendsCount == null) {
                        throw Util.unexpectedNull(
                            "friendsCount",
                            "friendsCount",
                            reader
                        )
                    }
                }

                3 -> {
                    velleRelCount = longAdapter.fromJson(reader)
                    if (velleRelCount == null) {
                        throw Util.unexpectedNull(
                            "velleRelCount",
                            "velleRelCount",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys are skipped whole, name and value, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so {"friendsCount":3} reports
        // followersCount as missing, not followingCount.
        if (followersCount == null) {
            throw Util.missingProperty("followersCount", "followersCount", reader)
        }
        if (followingCount == null) {
            throw Util.missingProperty("followingCount", "followingCount", reader)
        }
        if (friendsCount == null) {
            throw Util.missingProperty("friendsCount", "friendsCount", reader)
        }
        if (velleRelCount == null) {
            throw Util.missingProperty("velleRelCount", "velleRelCount", reader)
        }
        // The locals are smart-cast to Long after the checks above, so toLong() leaves each value
        // unchanged; for example, 12 stays 12.
        return SocialOverviewMeDto(
            followersCount = followersCount.toLong(),
            followingCount = followingCount.toLong(),
            friendsCount = friendsCount.toLong(),
            velleRelCount = velleRelCount.toLong()
        )
    }

    /**
     * A null dto throws instead of producing JSON null; wrap the adapter with nullSafe() when null
     * output is needed.
     */
    override fun toJson(writer: JsonWriter, dto: SocialOverviewMeDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("followersCount")
        longAdapter.toJson(writer, dto.followersCount)
        writer.name("followingCount")
        longAdapter.toJson(writer, dto.followingCount)
        writer.name("friendsCount")
        longAdapter.toJson(writer, dto.friendsCount)
        writer.name("velleRelCount")
        longAdapter.toJson(writer, dto.velleRelCount)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of(
            "followersCount",
            "followingCount",
            "friendsCount",
            "velleRelCount"
        )
        longAdapter = moshi.adapter(Long::class.java, emptySet(), "followersCount")
    }
}
