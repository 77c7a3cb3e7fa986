/*
 * Converts between a JSON object holding "posts" and "continuationToken" and a
 * FeedWithPaginationDto, using Moshi. Reading walks the object's fields and matches each name
 * against a fixed options table. The posts list is decoded by a nested FeedTileDto list adapter
 * and the token by a nullable String adapter. Unknown fields are skipped, posts is required, and
 * the token may be absent or null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedWithPaginationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedWithPaginationDto>() {

    /**
     * The order here sets the indices 0 and 1 that fromJson's when branches depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("posts", "continuationToken")
    private val listOfFeedTileDtoAdapter: JsonAdapter<List<FeedTileDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FeedTileDto::class.java),
        emptySet(),
        "posts"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "continuationToken"
    )

    override fun fromJson(reader: JsonReader): FeedWithPaginationDto {
        var posts: List<FeedTileDto>? = null
        var continuationToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for posts fails here at once, while a missing posts key
                // fails only after the loop.
                0 -> posts = listOfFeedTileDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("posts", "posts", reader)
                1 -> continuationToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the name is not in options, so both name and value are
                    // skipped to keep the reader aligned on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedWithPaginationDto(
            posts = posts ?: throw Util.missingProperty("posts", "posts", reader),
            continuationToken = continuationToken
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedWithPaginationDto?) {
        // Nulls are rejected, so nullable callers must wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("posts")
        listOfFeedTileDtoAdapter.toJson(writer, value.posts)
        writer.name("continuationToken")
        nullableStringAdapter.toJson(writer, value.continuationToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedWithPaginationDto)"
}
