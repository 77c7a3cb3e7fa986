/*
 * Reads and writes a MentionResponse JSON object with Moshi. The two integers go through an Int
 * adapter and the list goes through the adapter Moshi resolves for List<Mention>. Unlike Mention,
 * every key is mandatory. A null value fails while its key is read, and a missing key fails after
 * the object closes, both with JsonDataException. Unknown keys are skipped.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MentionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MentionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "total")

    /**
     * Types.newParameterizedType keeps the element type, so each list entry is read as a Mention
     * rather than as a generic map.
     */
    private val listOfMentionAdapter: JsonAdapter<List<Mention>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Mention::class.java),
            emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(${"MentionResponse"})"

    override fun fromJson(reader: JsonReader): MentionResponse {
        reader.beginObject()
        var total: Int? = null
        var pages: Int? = null
        var data: List<Mention>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here ends parsing with JsonDataException, so {"total":null,...}
                // never reaches the constructor.
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                        reader)
                1 -> pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages",
                        reader)
                2 -> data = listOfMentionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only here, after endObject, so {"total":3,"pages":1} is
        // consumed in full and then rejected for lacking data.
        return MentionResponse(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: MentionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("total")
        // total and pages are non-null Ints, so both are always written as numbers.
        intAdapter.toJson(writer, value.total)
        writer.name("pages")
        intAdapter.toJson(writer, value.pages)
        writer.name("data")
        listOfMentionAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
