/*
 * Reads and writes ReadNotifications as a JSON object with the single key notificationsIds, which
 * holds a list of strings. fromJson ignores every other key, and toJson always writes the key,
 * even when its value is null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReadNotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<ReadNotifications>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notificationsIds")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "notificationsIds")

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ReadNotifications").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ReadNotifications {
        reader.beginObject()
        // Stays null when the key never appears, so an absent key and an explicit null give the
        // same result.
        var notificationsIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notificationsIds = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped by both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReadNotifications(
                notificationsIds = notificationsIds
        )
    }

    override fun toJson(writer: JsonWriter, readNotifications: ReadNotifications?) {
        if (readNotifications == null) {
            // A null ReadNotifications is refused; wrapping the adapter with nullSafe() lets it be
            // written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationsIds")
        nullableListOfStringAdapter.toJson(writer, readNotifications.notificationsIds)
        writer.endObject()
    }
}
