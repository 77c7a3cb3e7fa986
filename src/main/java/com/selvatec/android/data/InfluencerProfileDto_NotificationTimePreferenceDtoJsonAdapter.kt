/*
 * Converts the notification-time preference DTO to and from a JSON object with one
 * notificationTimePreference key. Both directions use a nullable String adapter that is taken from
 * Moshi once, at construction. fromJson walks the object a single time, matching names against the
 * precomputed options and discarding any key it does not know.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InfluencerProfileDto_NotificationTimePreferenceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.NotificationTimePreferenceDto>() {
    /**
     * For the notificationTimePreference key selectName returns index 0; any other name returns
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notificationTimePreference")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "preference")

    /**
     * The capacity 72 is the exact output length: 21 for the prefix, 50 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(72) { append("GeneratedJsonAdapter(").append("InfluencerProfileDto.NotificationTimePreferenceDto").append(')') }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.NotificationTimePreferenceDto {
        var preference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> preference = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key and an explicit JSON null both leave preference null; if the key repeats,
        // the last value wins.
        return InfluencerProfileDto.NotificationTimePreferenceDto(preference = preference)
    }

    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.NotificationTimePreferenceDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationTimePreference")
        this.nullableStringAdapter.toJson(writer, value.preference)
        writer.endObject()
    }
}
