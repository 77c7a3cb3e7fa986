/*
 * Reads and writes DataReportDetails as a JSON object with reason and details keys, and one String
 * adapter from Moshi serves both fields.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataReportDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<DataReportDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "details")
    /**
     * The string adapter is looked up once, at construction, and shared by both fields, so
     * fromJson and toJson do no lookup per call.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): DataReportDetails {
        var reason: String? = null
        var details: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the options order, so 0 is reason and 1 is details, while -1
            // means an unknown key, which is skipped. Keys absent from the input leave their field
            // null.
            when (reader.selectName(options)) {
                0 -> reason = nullableStringAdapter.fromJson(reader)
                1 -> details = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DataReportDetails(reason, details)
    }

    override fun toJson(writer: JsonWriter, value: DataReportDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataReportDetails)"
}
