/*
 * Reads and writes DtoReportDetails as a JSON object with one reportId key, handing the value to a
 * nullable String adapter taken from the given Moshi.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DtoReportDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<DtoReportDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reportId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        java.lang.String::class.java, emptySet(),
        "reportId"
    )

    override fun toString(): String {
        // The capacity of 38 is the exact output length: 21 characters of prefix, 16 of class name
        // and one closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("DtoReportDetails").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DtoReportDetails {
        var reportId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reportId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Any other key has both its name and value skipped, so an input of {"x":1}
                    // still yields reportId null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoReportDetails(
            reportId = reportId
        )
    }

    override fun toJson(writer: JsonWriter, value: DtoReportDetails?) {
        // Null is rejected here, so callers must wrap this adapter with nullSafe() before writing
        // a nullable value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reportId")
        nullableStringAdapter.toJson(writer, value.reportId)
        writer.endObject()
    }
}
