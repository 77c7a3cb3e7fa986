/*
 * Converts SearchCitizensResponse to and from JSON with Moshi's streaming API. Unlike the
 * reactions adapter, both fields are optional: a missing key or a JSON null leaves the field null,
 * and nothing throws.
 */
package com.selvatec.android.data.socialUser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchCitizensResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCitizensResponse>() {
    /**
     * Position in this table decides the branch in fromJson: items is 0, continuationToken 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "continuationToken")
    private val nullableListOfSocialUserAdapter: JsonAdapter<List<SocialUser>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SocialUser::class.java), emptySet(),
            "items"
        )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "continuationToken")

    /**
     * Given {"items":[],"extra":1}, items becomes an empty list, extra is skipped, and
     * continuationToken stays null.
     */
    override fun fromJson(reader: JsonReader): SearchCitizensResponse {
        reader.beginObject()
        var items: List<SocialUser>? = null
        var continuationToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites an earlier one, even with null.
                0 -> items = nullableListOfSocialUserAdapter.fromJson(reader)
                1 -> continuationToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchCitizensResponse(
            items = items,
            continuationToken = continuationToken
        )
    }

    override fun toJson(writer: JsonWriter, data_: SearchCitizensResponse?) {
        if (data_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written; whether a null value is emitted depends on the writer's
        // serializeNulls setting.
        writer.name("items")
        nullableListOfSocialUserAdapter.toJson(writer, data_.items)
        writer.name("continuationToken")
        nullableStringAdapter.toJson(writer, data_.continuationToken)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 for the prefix, 22 for the class name, 1 for the paren.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchCitizensResponse").append(')')
    }
}
