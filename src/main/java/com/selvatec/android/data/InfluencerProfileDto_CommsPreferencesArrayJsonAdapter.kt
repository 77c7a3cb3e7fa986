/*
 * Handles InfluencerProfileDto.CommsPreferencesArray, which maps the singular JSON key
 * "communicationPreference" to the plural property communicationPreferences. The list is decoded
 * by a Moshi list adapter built from a parameterised List of String. A missing key or a JSON null
 * gives a null list, and an empty array gives an empty list. toJson writes the list back under the
 * same singular key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class InfluencerProfileDto_CommsPreferencesArrayJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.CommsPreferencesArray>() {
    /**
     * Singular on purpose to match the payload; a key spelled "communicationPreferences" would be
     * skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("communicationPreference"))

    /**
     * The declared type allows both a null list and null elements, unlike the element type used by
     * CommunityCommsPreferencesArray.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet(),
        "communicationPreferences"
    )

    override fun toString(): String {
        val sb = StringBuilder(64)
        sb.append("GeneratedJsonAdapter(").append("InfluencerProfileDto.CommsPreferencesArray").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InfluencerProfileDto.CommsPreferencesArray {
        var communicationPreferences: List<String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The whole array is read in one call; a repeated key replaces the previous list.
                0 -> communicationPreferences = this.nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InfluencerProfileDto.CommsPreferencesArray(communicationPreferences)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.CommsPreferencesArray?) {
        // A null value is rejected; it must be wrapped with nullSafe() to be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written under the singular key, so the output matches what fromJson expects.
        writer.name("communicationPreference")
        this.nullableListOfStringAdapter.toJson(writer, value.communicationPreferences)
        writer.endObject()
    }
}
