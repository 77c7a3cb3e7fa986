/*
 * Reads and writes AudioTrackDTO as a JSON object of five optional string keys, all handled by one
 * nullable string adapter. Reading starts every field at null and fills those whose keys appear,
 * in any order. It skips unknown keys and never fails for a missing field. Writing emits all five
 * keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AudioTrackDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioTrackDTO>() {
    /**
     * The order of these names sets the case numbers 0 to 4 in fromJson; the JSON keys match the
     * property names exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("songId", "songTitle",
        "artistUri", "artistName", "audioFile")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "songId")

    /**
     * Capacity 35 is the label length: 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AudioTrackDTO").append(')') }

    override fun fromJson(reader: JsonReader): AudioTrackDTO {
        var songId: String? = null
        var songTitle: String? = null
        var artistUri: String? = null
        var artistName: String? = null
        var audioFile: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> songId = nullableStringAdapter.fromJson(reader)
                1 -> songTitle = nullableStringAdapter.fromJson(reader)
                2 -> artistUri = nullableStringAdapter.fromJson(reader)
                3 -> artistName = nullableStringAdapter.fromJson(reader)
                4 -> audioFile = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Runs after skipName has consumed the unknown key; skipValue then passes over
                    // its value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicated key keeps its last value, because each branch overwrites the local.
        return AudioTrackDTO(songId, songTitle, artistUri, artistName, audioFile)
    }

    override fun toJson(writer: JsonWriter, value_: AudioTrackDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("songId")
        nullableStringAdapter.toJson(writer, value_.songId)
        writer.name("songTitle")
        nullableStringAdapter.toJson(writer, value_.songTitle)
        writer.name("artistUri")
        nullableStringAdapter.toJson(writer, value_.artistUri)
        writer.name("artistName")
        nullableStringAdapter.toJson(writer, value_.artistName)
        writer.name("audioFile")
        nullableStringAdapter.toJson(writer, value_.audioFile)
        writer.endObject()
    }
}
