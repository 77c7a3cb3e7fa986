/*
 * Converts PostReportContentDetails to and from a JSON object with a required "reason" string and
 * an optional "details" string. Each value goes through a String adapter obtained from Moshi.
 * Reading walks the object's keys once and matches each key by index against options. The result
 * is built only after endObject, so any missing required field is reported at that point.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostReportContentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PostReportContentDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "details")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "reason")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "details")

    override fun toJson(writer: JsonWriter, value_: PostReportContentDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        this.stringAdapter.toJson(writer, value_.reason)
        writer.name("details")
        this.nullableStringAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostReportContentDetails {
        var reason: String? = null
        var details: String? = null
        reader.beginObject()
        // selectName gives 0 for reason, 1 for details, or -1 for any other key; that key and its
        // value are skipped so parsing continues.
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            0 -> {
                // An explicit JSON null for reason fails here at once instead of being treated as
                // absent.
                reason = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reason", "reason", reader
                )
            }
            1 -> {
                details = this.nullableStringAdapter.fromJson(reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // If "reason" never appeared, this throws a missing-property error; an absent "details"
        // just stays null.
        return PostReportContentDetails(reason ?: throw Util.missingProperty("reason", "reason", reader), details)
    }

    override fun toString(): String {
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("PostReportContentDetails").append(')')
        return sb.toString()
    }
}
