/*
 * Converts ConsentRecordDto to and from a JSON object whose one recognized key, metadata, carries
 * the consentRecord property. Reading hands that value to a ConsentRecord adapter obtained from
 * Moshi and skips every other key. Writing emits the same single key through that adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConsentRecordDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentRecordDto>() {

    private val options: Options = Options.of("metadata")

    private val consentRecordAdapter: JsonAdapter<ConsentRecord> = moshi.adapter(
        ConsentRecord::class.java, emptySet(), "consentRecord"
    )


    override fun fromJson(reader: JsonReader): ConsentRecordDto {
        var consentRecord: ConsentRecord? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once. A repeated metadata key overwrites the earlier
                // value.
                0 -> consentRecord = consentRecordAdapter.fromJson(reader)
                    ?: throw unexpectedNull("consentRecord", "metadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked only after the whole object is consumed, so an object lacking
        // metadata fails here rather than inside the loop.
        return ConsentRecordDto(
            consentRecord = consentRecord
                ?: throw missingProperty("consentRecord", "metadata", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value_: ConsentRecordDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("metadata")
        consentRecordAdapter.toJson(writer, value_.consentRecord)
        writer.endObject()
    }

    /**
     * The capacity of 38 matches the text: 21 characters of prefix, 16 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ConsentRecordDto").append(')')
    }

}
