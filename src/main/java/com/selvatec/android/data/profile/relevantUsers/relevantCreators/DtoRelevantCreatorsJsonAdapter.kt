/*
 * Converts DtoRelevantCreators to and from JSON. Each element of the "data" array is handed to
 * whichever DataRelevantCreator adapter Moshi returns, so list items follow that adapter's rules.
 * Both sub-adapters are looked up once, when this adapter is constructed.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCreators

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DtoRelevantCreatorsJsonAdapter(moshi: Moshi) : JsonAdapter<DtoRelevantCreators>() {
    /**
     * selectName returns 0 for "total", 1 for "pages" and 2 for "data", matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total",
        "pages",
        "data",
    )

    /**
     * total and pages share this boxed Int adapter, so a JSON null leaves either one null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val nullableListOfDataRelevantCreatorAdapter: JsonAdapter<List<DataRelevantCreator>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DataRelevantCreator::class.java), emptySet(), "creators")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DtoRelevantCreators").append(')')
    }


    override fun fromJson(reader: JsonReader): DtoRelevantCreators {
        var total: Int? = null
        var pages: Int? = null
        var creators: List<DataRelevantCreator>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = nullableIntAdapter.fromJson(reader)
                1 -> pages = nullableIntAdapter.fromJson(reader)
                2 -> creators = nullableListOfDataRelevantCreatorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys leave their values null; a missing "data" key gives null creators, not an
        // empty list.
        return DtoRelevantCreators(
            total = total,
            pages = pages,
            creators = creators
        )
    }

    override fun toJson(writer: JsonWriter, creators: DtoRelevantCreators?) {
        // The parameter named creators is the whole page object; a null one is rejected rather
        // than written.
        if (creators == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, creators.total)
        writer.name("pages")
        nullableIntAdapter.toJson(writer, creators.pages)
        writer.name("data")
        nullableListOfDataRelevantCreatorAdapter.toJson(writer, creators.creators)
        writer.endObject()
    }

}
