/*
 * Converts ContactSuggestionsPreferenceDto to and from a JSON object that holds one required
 * string, contactSuggestionsPreference. Reading walks the object's names, matches each against a
 * prebuilt options table, and hands the matching value to a string adapter obtained from the Moshi
 * instance. Writing emits the same single name and value. Both directions insist on a value: a
 * JSON null, a missing key, or a null DTO given to toJson each throw.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContactSuggestionsPreferenceDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContactSuggestionsPreferenceDto>() {
    /**
     * selectName returns index 0 for this single key and -1 for any other name, which the when
     * branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contactSuggestionsPreference")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contactSuggestionsPreference")

    override fun toString(): String = "GeneratedJsonAdapter(ContactSuggestionsPreferenceDto)"

    override fun fromJson(reader: JsonReader): ContactSuggestionsPreferenceDto {
        reader.beginObject()
        var contactSuggestionsPreference: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contactSuggestionsPreference = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails right here, so it is
                    // reported differently from a key that never appears.
                    if (contactSuggestionsPreference == null) {
                        throw Util.unexpectedNull(
                            "contactSuggestionsPreference",
                            "contactSuggestionsPreference",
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
        // Reached when the key never appeared, for example with input {} or {"other":1}, because
        // unknown names are skipped rather than rejected.
        if (contactSuggestionsPreference == null) {
            throw Util.missingProperty(
                "contactSuggestionsPreference",
                "contactSuggestionsPreference",
                reader,
            )
        }
        return ContactSuggestionsPreferenceDto(contactSuggestionsPreference = contactSuggestionsPreference)
    }

    override fun toJson(writer: JsonWriter, dto: ContactSuggestionsPreferenceDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactSuggestionsPreference")
        stringAdapter.toJson(writer, dto.contactSuggestionsPreference)
        writer.endObject()
    }
}
