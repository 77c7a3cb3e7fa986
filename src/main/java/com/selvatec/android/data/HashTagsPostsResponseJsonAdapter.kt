/*
 * Converts a HashTagsPostsResponse to and from a JSON object with four required keys. fromJson
 * walks the object once and dispatches each key, by its index in the options table, to the Int,
 * PagerInfo or List<FeedItemDto> adapter. It builds the response only after endObject. toJson
 * writes the keys in the same fixed order. Both PagerInfo keys share one adapter because they have
 * the same type.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HashTagsPostsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HashTagsPostsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalTermCount", "communityTilesPageInfo",
            "creatorsContentPageInfo", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalTermCount")

    private val pagerInfoAdapter: JsonAdapter<PagerInfo> = moshi.adapter(PagerInfo::class.java, emptySet(), "communityTilesPageInfo")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi looks up an adapter for a List
     * of FeedItemDto and decodes the data array entry by entry.
     */
    private val listOfFeedItemDtoAdapter: JsonAdapter<List<FeedItemDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        FeedItemDto::class.java), emptySet(), "data")

    /**
     * 43 is the exact length of GeneratedJsonAdapter(HashTagsPostsResponse).
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("HashTagsPostsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): HashTagsPostsResponse {
        var totalTermCount: Int? = null
        var communityTilesPageInfo: PagerInfo? = null
        var creatorsContentPageInfo: PagerInfo? = null
        var data_: List<FeedItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 3 follow the options order. -1 means a key outside the list, and both
            // its name and value are skipped so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                0 -> totalTermCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTermCount", "totalTermCount", reader)
                1 -> communityTilesPageInfo = pagerInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("communityTilesPageInfo", 
                        "communityTilesPageInfo", reader)
                2 -> creatorsContentPageInfo = pagerInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorsContentPageInfo", 
                    "creatorsContentPageInfo", reader)
                // A data value of JSON null throws here, while an empty array is accepted and
                // yields an empty list.
                3 -> data_ = listOfFeedItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is absent from the object, this throws here, after the whole
        // object has been read.
        return HashTagsPostsResponse(
            totalTermCount = totalTermCount ?: throw Util.missingProperty("totalTermCount", "totalTermCount", reader),
            communityTilesPageInfo = communityTilesPageInfo ?: throw Util.missingProperty("communityTilesPageInfo", "communityTilesPageInfo", reader),
            creatorsContentPageInfo = creatorsContentPageInfo ?: throw Util.missingProperty("creatorsContentPageInfo", "creatorsContentPageInfo", 
                reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader))
    }

    /**
     * Writes all four keys every time, and a null value throws unless this adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: HashTagsPostsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalTermCount")
        intAdapter.toJson(writer, value_.totalTermCount)
        writer.name("communityTilesPageInfo")
        pagerInfoAdapter.toJson(writer, value_.communityTilesPageInfo)
        writer.name("creatorsContentPageInfo")
        pagerInfoAdapter.toJson(writer, value_.creatorsContentPageInfo)
        writer.name("data")
        listOfFeedItemDtoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
