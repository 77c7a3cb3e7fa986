/*
 * Reads and writes BirthdateRequest as a JSON object with one required string, date, through a
 * String adapter from the given Moshi. Parsing skips unknown names and fails on a null or absent
 * date.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BirthdateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BirthdateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    override fun toString(): String {
        return "GeneratedJsonAdapter(BirthdateRequest)"
    }

    override fun fromJson(reader: JsonReader): BirthdateRequest {
        var dateStore: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for date fails at once with unexpectedNull instead of reaching
                // the missing-property check below.
                0 -> dateStore = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date",
                    reader)
            }
        }
        reader.endObject()

        // A still-null dateStore means the key never appeared; for example, input {"x":1} skips x
        // and throws missingProperty.
        if (dateStore == null) {
            throw Util.missingProperty("date", "date", reader)
        } else {
            return BirthdateRequest(date = dateStore)
        }
    }

    /**
     * Output always holds exactly the date key, whatever extra keys the parsed input had.
     */
    override fun toJson(writer: JsonWriter, request: BirthdateRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, request.date)
        writer.endObject()
    }
}
