/*
 * Reads and writes ContactSyncingPreferenceDto as a JSON object with a single required string
 * field, contactSyncingPreference. fromJson scans the object's names through an options table,
 * sends the matching value to a string adapter from Moshi, and skips all other names with their
 * values. After the object closes, it builds the DTO only if the field was seen. toJson writes
 * that one name and value between beginObject and endObject.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContactSyncingPreferenceDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContactSyncingPreferenceDto>() {
    /**
     * The position of a name in this table is the index selectName returns, so 0 means
     * contactSyncingPreference.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contactSyncingPreference")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contactSyncingPreference")

    override fun toString(): String = "GeneratedJsonAdapter(ContactSyncingPreferenceDto)"

    override fun fromJson(reader: JsonReader): ContactSyncingPreferenceDto {
        reader.beginObject()
        var contactSyncingPreference: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contactSyncingPreference = stringAdapter.fromJson(reader)
                    // A JSON null throws immediately through unexpectedNull, which is separate
                    // from the missingProperty error raised after the loop.
                    if (contactSyncingPreference == null) {
                        throw Util.unexpectedNull(
                            "contactSyncingPreference",
                            "contactSyncingPreference",
                            reader,
                        )
                    }
                }

                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Covers an object that lacked the key altogether; if the key appears twice, the last
        // non-null value wins.
        if (contactSyncingPreference == null) {
            throw Util.missingProperty(
                "contactSyncingPreference",
                "contactSyncingPreference",
                reader,
            )
        }
        return ContactSyncingPreferenceDto(contactSyncingPreference = contactSyncingPreference)
    }

    override fun toJson(writer: JsonWriter, dto: ContactSyncingPreferenceDto?) {
        // Only a non-null DTO can be written; null values must go through a nullSafe wrapper
        // around this adapter.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactSyncingPreference")
        stringAdapter.toJson(writer, dto.contactSyncingPreference)
        writer.endObject()
    }
}
