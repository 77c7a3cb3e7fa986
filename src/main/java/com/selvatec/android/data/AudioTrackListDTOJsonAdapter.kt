/*
 * Reads and writes AudioTrackListDTO as a JSON object with the keys "data" and
 * "continuationToken". fromJson walks the object's names once and matches each one against options
 * by index. It hands the values to a list adapter or a nullable string adapter, both obtained from
 * Moshi in the constructor, and skips unknown keys. "data" must be present and non-null, while the
 * token may be absent or null. toJson always writes both keys in a fixed order, emitting null when
 * the token is unset.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AudioTrackListDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioTrackListDTO>() {
    /**
     * The index order here decides the when branches in fromJson: 0 is data and 1 is
     * continuationToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data",
            "continuationToken")

    private val listOfAudioTrackDTOAdapter: JsonAdapter<List<AudioTrackDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrackDTO::class.java),
            emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "continuationToken")

    /**
     * The capacity of 39 is the exact length of the built text: 21 + 17 + 1 characters.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("AudioTrackListDTO").append(')') }

    public override fun fromJson(reader: JsonReader): AudioTrackListDTO {
        var data_: List<AudioTrackDTO>? = null
        var continuationToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for data fails here, as soon as it is read, before the end
                // of the object is reached.
                0 -> data_ = listOfAudioTrackDTOAdapter.fromJson(reader) ?: throw
                        unexpectedNull("data_", "data", reader)
                1 -> continuationToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data key fails here. A duplicate key keeps the last value read, because each
        // match overwrites the local.
        return AudioTrackListDTO(
                data = data_ ?: throw missingProperty("data_", "data", reader),
                continuationToken = continuationToken
                )
    }

    public override fun toJson(writer: JsonWriter, value_: AudioTrackListDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfAudioTrackDTOAdapter.toJson(writer, value_.data)
        writer.name("continuationToken")
        nullableStringAdapter.toJson(writer, value_.continuationToken)
        writer.endObject()
    }
}
