/*
 * Converts ActivePledgeDto to and from JSON for Moshi, passing the pledge list and the two integer
 * counts to adapters obtained from the supplied Moshi. fromJson requires a non-null data array but
 * accepts absent or null total and pages. toJson writes all three keys.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActivePledgeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActivePledgeDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "pages")

    private val listOfNullableCitizenPledgeDtoAdapter:
            JsonAdapter<List<CitizenPledgeDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CitizenPledgeDto::class.java),
            emptySet(), "data")

    /**
     * A single adapter for boxed Int serves both total and pages, so a JSON null becomes a Kotlin
     * null instead of failing.
     */
    private val nullableIntAdapter:
            JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    /**
     * 37 is the length of the built text: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("ActivePledgeDto").append(')') }

    override fun fromJson(reader: JsonReader): ActivePledgeDto {
        reader.beginObject()
        var dataDto: List<CitizenPledgeDto>? = null
        var total: Int? = null
        var pages: Int? = null

        loop@
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for data fails here, while a missing data key fails later,
                // when the object is built.
                0 ->
                    dataDto = listOfNullableCitizenPledgeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                1 ->
                    total = nullableIntAdapter.fromJson(reader)
                2 ->
                    pages = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // total and pages stay null when their keys never appeared.
        return ActivePledgeDto(
            data = dataDto
                ?: throw Util.missingProperty("data_", "data", reader),
            total = total,
            pages = pages
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivePledgeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfNullableCitizenPledgeDtoAdapter.toJson(writer, value.data)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("pages")
        nullableIntAdapter.toJson(writer, value.pages)
        writer.endObject()
    }
}
