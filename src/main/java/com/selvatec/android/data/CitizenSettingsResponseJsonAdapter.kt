/*
 * Maps CitizenSettingsResponse to and from a JSON object by handing each of its two nested
 * settings objects to an adapter obtained from Moshi. Because neither property has a default,
 * fromJson calls the primary constructor directly with no bitmask. An absent key simply leaves its
 * value null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CitizenSettingsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CitizenSettingsResponse>() {
    /**
     * Indices 0 and 1 in selectName results follow this key order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("inAppNotificationsSettingsDto", "pushNotificationsSettingsDto")

    /**
     * Fetched once per adapter instance, so each read or write reuses them instead of asking Moshi
     * again.
     */
    private val nullableInAppNotificationsSettingsDtoAdapter:
            JsonAdapter<InAppNotificationsSettingsDto?> =
            moshi.adapter(InAppNotificationsSettingsDto::class.java, emptySet(),
                    "inAppNotificationsSettingsDto")
    private val nullablePushNotificationsSettingsDtoAdapter:
            JsonAdapter<PushNotificationsSettingsDto?> =
            moshi.adapter(PushNotificationsSettingsDto::class.java, emptySet(),
                    "pushNotificationsSettingsDto")

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. Keys may arrive
     * in any order, since values are held in locals until endObject.
     */
    override fun fromJson(reader: JsonReader): CitizenSettingsResponse {
        var _reader_inAppNotificationsSettingsDtoValue: InAppNotificationsSettingsDto? = null
        var _reader_pushNotificationsSettingsDtoValue: PushNotificationsSettingsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // inAppNotificationsSettingsDto
                    _reader_inAppNotificationsSettingsDtoValue = 
                            nullableInAppNotificationsSettingsDtoAdapter.fromJson(reader)
                }
                1 -> {
                    // pushNotificationsSettingsDto
                    _reader_pushNotificationsSettingsDtoValue = 
                            nullablePushNotificationsSettingsDtoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CitizenSettingsResponse(
            inAppNotificationsSettingsDto =_reader_inAppNotificationsSettingsDtoValue,
            pushNotificationsSettingsDto =_reader_pushNotificationsSettingsDtoValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: CitizenSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are emitted in declaration order, and each nested object, null or not, is
        // passed to its own adapter.
        writer.beginObject()
        writer.name("inAppNotificationsSettingsDto")
        nullableInAppNotificationsSettingsDtoAdapter.toJson(writer,
                value_.inAppNotificationsSettingsDto)
        writer.name("pushNotificationsSettingsDto")
        nullablePushNotificationsSettingsDtoAdapter.toJson(writer,
                value_.pushNotificationsSettingsDto)
        writer.endObject()
    }

    /**
     * Capacity 45 equals 21 characters of prefix, plus 23 of class name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("CitizenSettingsResponse").append(')') }
}
