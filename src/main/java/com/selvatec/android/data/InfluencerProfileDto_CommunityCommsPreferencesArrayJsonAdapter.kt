/*
 * Converts InfluencerProfileDto.CommunityCommsPreferencesArray, a wrapper around an optional list
 * of strings under the key "preferences", to and from JSON. Here the JSON key and the property
 * name match. A missing key or a JSON null gives a null list, and unknown keys are skipped. toJson
 * writes the list back under the same key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class InfluencerProfileDto_CommunityCommsPreferencesArrayJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.CommunityCommsPreferencesArray>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("preferences"))

    /**
     * The element type is declared as non-null String, but generic types are erased at runtime, so
     * this declaration itself does not check the elements as they are read.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "preferences"
    )

    override fun toString(): String {
        val sb = StringBuilder(73)
        sb.append("GeneratedJsonAdapter(").append("InfluencerProfileDto.CommunityCommsPreferencesArray").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InfluencerProfileDto.CommunityCommsPreferencesArray {
        var preferences: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "preferences" key replaces the list read earlier.
                0 -> preferences = this.nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InfluencerProfileDto.CommunityCommsPreferencesArray(preferences)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.CommunityCommsPreferencesArray?) {
        // A null value is rejected; it must be wrapped with nullSafe() to be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when the list is null, and the writer's null settings decide
        // whether it appears in the output.
        writer.name("preferences")
        this.nullableListOfStringAdapter.toJson(writer, value.preferences)
        writer.endObject()
    }
}
