/*
 * Maps DtoFollowDetails to and from a JSON object keyed by followId, with the string value handled
 * by a Moshi String adapter.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DtoFollowDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<DtoFollowDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("followId")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "followId")

    override fun fromJson(reader: JsonReader): DtoFollowDetails {
        var followId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than followId returns -1 and has its name and value skipped, so extra
            // fields in the input do not stop parsing.
            when (reader.selectName(options)) {
                0 -> followId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoFollowDetails(followId)
    }

    override fun toJson(writer: JsonWriter, value: DtoFollowDetails?) {
        // A null DtoFollowDetails is rejected here, but a null followId inside one is still passed
        // to the string adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("followId")
        nullableStringAdapter.toJson(writer, value.followId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DtoFollowDetails)"
}
