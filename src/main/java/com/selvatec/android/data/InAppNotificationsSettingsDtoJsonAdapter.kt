/*
 * Converts InAppNotificationsSettingsDto to and from a JSON object with four string keys, all
 * handled by one nullable String adapter shared across the fields. Writing passes each property,
 * null or not, to that adapter in a fixed key order. Reading accepts keys in any order and skips
 * unknown ones. A missing or null key is left as null rather than failing, unlike the
 * required-field adapters alongside it. When a key repeats, the last occurrence wins, because each
 * branch simply overwrites its local variable.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * {@code non-null} {@link JsonAdapter} for {@link InAppNotificationsSettingsDto}.
 */
class InAppNotificationsSettingsDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<InAppNotificationsSettingsDto>() {
    /**
     * Positions 0 to 3 in this list are the values selectName returns, so they must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lovePostNotificationsPreference",
            "loveCommentNotificationsPreference", "commentsAndRepliesNotificationsPreference",
            "followerNotificationsPreference")

    /**
     * One instance serves all four properties. The trailing string only names a field for Moshi's
     * diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(),
                    "lovePostNotificationsPreference")

    override fun toJson(writer: JsonWriter, value_: InAppNotificationsSettingsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still go through the adapter. Whether the key then appears with a null
        // value depends on the writer's serializeNulls setting.
        writer.name("lovePostNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.lovePostNotificationsPreference)
        writer.name("loveCommentNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.loveCommentNotificationsPreference)
        writer.name("commentsAndRepliesNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.commentsAndRepliesNotificationsPreference)
        writer.name("followerNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.followerNotificationsPreference)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): InAppNotificationsSettingsDto {
        var lovePostNotificationsPreference: String? = null
        var loveCommentNotificationsPreference: String? = null
        var commentsAndRepliesNotificationsPreference: String? = null
        var followerNotificationsPreference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lovePostNotificationsPreference = nullableStringAdapter.fromJson(reader)
                1 -> loveCommentNotificationsPreference = nullableStringAdapter.fromJson(reader)
                2 -> commentsAndRepliesNotificationsPreference = nullableStringAdapter.fromJson(reader)
                3 -> followerNotificationsPreference = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field checks are needed here, because every constructor parameter accepts
        // null. For example, an empty object {} yields a DTO whose four preferences are all null.
        return InAppNotificationsSettingsDto(
                lovePostNotificationsPreference = lovePostNotificationsPreference,
                loveCommentNotificationsPreference = loveCommentNotificationsPreference,
                commentsAndRepliesNotificationsPreference = commentsAndRepliesNotificationsPreference,
                followerNotificationsPreference = followerNotificationsPreference
        )
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("InAppNotificationsSettingsDto").append(')')
    }
}
