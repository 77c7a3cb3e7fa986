/*
 * Converts a CommunicationsPreferencesDto to and from a JSON object with three required keys: two
 * string lists and one string. Reading matches each name against a fixed option table, keeps the
 * values in locals, and builds the DTO only after the object closes, so that an absent key can be
 * reported. Writing always emits all three keys in the same order. The Moshi instance supplies the
 * value adapters once, at construction, and both directions reuse them.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CommunicationsPreferencesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommunicationsPreferencesDto>() {
    /**
     * The order of these names fixes the indexes 0, 1 and 2 that selectName returns in fromJson,
     * so a reorder must be matched in the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("communicationPreferences", "communicationInterests",
            "notificationTimePreference")

    /**
     * One list adapter serves both the communicationPreferences key and the communicationInterests
     * key.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "communicationPreferences")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "notificationTimePreference")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CommunicationsPreferencesDto").append(')')
    }

    /**
     * Each local stays null until its key is read, so a null after the loop means the key never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): CommunicationsPreferencesDto {
        var communicationPreferences: List<String>? = null
        var communicationInterests: List<String>? = null
        var notificationTimePreference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, which is a different error
                // from a missing key. A repeated key overwrites the earlier value, so the last one
                // wins.
                0 -> communicationPreferences =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("communicationPreferences",
                        "communicationPreferences", reader)
                1 -> communicationInterests =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("communicationInterests",
                        "communicationInterests", reader)
                2 -> notificationTimePreference =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationTimePreference",
                        "notificationTimePreference", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next name, so
                    // extra keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never seen throws missingProperty here, checked in field order.
        return CommunicationsPreferencesDto(
            communicationPreferences = communicationPreferences ?: throw Util.missingProperty("communicationPreferences",
                "communicationPreferences", reader),
            communicationInterests = communicationInterests ?: throw Util.missingProperty("communicationInterests",
                "communicationInterests", reader),
            notificationTimePreference = notificationTimePreference ?: throw Util.missingProperty("notificationTimePreference",
                "notificationTimePreference", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommunicationsPreferencesDto?) {
        // A null top-level value is rejected here, and the message points to nullSafe() for
        // writing nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("communicationPreferences")
        listOfStringAdapter.toJson(writer, value_.communicationPreferences)
        writer.name("communicationInterests")
        listOfStringAdapter.toJson(writer, value_.communicationInterests)
        writer.name("notificationTimePreference")
        stringAdapter.toJson(writer, value_.notificationTimePreference)
        writer.endObject()
    }
}
