/*
 * Moshi adapter that reads and writes CreatorsContentIdDto as a JSON object with one string key.
 * fromJson scans the object, stores creatorsContentId when its name matches and skips any other
 * key with its value. After the object is closed, it requires the id. It throws unexpectedNull for
 * an explicit JSON null and missingProperty when the key is absent. toJson rejects a null value
 * and writes the single key back.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreatorsContentIdDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreatorsContentIdDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("creatorsContentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "creatorsContentId")

    /**
     * Capacity 42 is the exact length of "GeneratedJsonAdapter(CreatorsContentIdDto)".
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("CreatorsContentIdDto").append(')') }

    override fun fromJson(reader: JsonReader): CreatorsContentIdDto {
        var creatorsContentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    creatorsContentId = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("creatorsContentId", "creatorsContentId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with a null id means the key never appeared, since an explicit null
        // already threw.
        return CreatorsContentIdDto(
            creatorsContentId = creatorsContentId ?:
                    throw missingProperty("creatorsContentId", "creatorsContentId", reader)
        )
    }

    /**
     * Passing a null value throws a NullPointerException; wrap the adapter with nullSafe() to
     * allow nulls.
     */
    override fun toJson(writer: JsonWriter, value: CreatorsContentIdDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creatorsContentId")
        stringAdapter.toJson(writer, value.creatorsContentId)
        writer.endObject()
    }
}
