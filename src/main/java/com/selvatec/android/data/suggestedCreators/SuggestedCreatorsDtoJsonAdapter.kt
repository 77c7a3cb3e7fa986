/*
 * Converts a SuggestedCreatorsDto to and from JSON by hand, matching keys against a fixed options
 * table. fromJson reads the fields in any order into local variables and skips unknown keys. It
 * builds the object only after the closing brace, so a missing or null data array fails while
 * continuationToken may be absent. toJson writes both keys in a fixed order and hands the list to
 * Moshi's adapter for List of SuggestedCreatorsListDto.
 */
package com.selvatec.android.data.suggestedCreators

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuggestedCreatorsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestedCreatorsDto>() {
    /**
     * The index order here is what selectName returns, 0 for data and 1 for continuationToken, so
     * reordering these names breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data",
            "continuationToken")

    private val listOfNullableSuggestedCreatorsListDtoAdapter:
            JsonAdapter<List<SuggestedCreatorsListDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SuggestedCreatorsListDto::class.java), emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "continuationToken")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SuggestedCreatorsDto").append(')') }

    override fun fromJson(reader: JsonReader): SuggestedCreatorsDto {
        var data_: List<SuggestedCreatorsListDto>? = null
        var continuationToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for data throws at once, before the missing-property check
                // at the end is reached.
                0 -> data_ = listOfNullableSuggestedCreatorsListDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
                1 -> continuationToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because construction waits until endObject, a body without a data key, such as
        // {"continuationToken":"x"}, fails here with missingProperty.
        return SuggestedCreatorsDto(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                continuationToken = continuationToken
        )
    }

    /**
     * A null DTO is rejected outright, and both keys are then written in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: SuggestedCreatorsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfNullableSuggestedCreatorsListDtoAdapter.toJson(writer, value_.data)
        writer.name("continuationToken")
        nullableStringAdapter.toJson(writer, value_.continuationToken)
        writer.endObject()
    }
}
