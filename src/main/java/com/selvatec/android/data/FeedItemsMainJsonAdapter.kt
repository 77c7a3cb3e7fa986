/*
 * Reads and writes FeedItemsMain as a JSON object, sending each key to its own adapter by the
 * key's index in the options list. fromJson gathers values into nullable locals and skips unknown
 * keys. After the object closes, it requires "feedItems" and "total"; "pages" may be missing or
 * null. toJson always names all three keys in declaration order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedItemsMainJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemsMain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feedItems", "total", "pages")

    private val listOfFeedTileItemAdapter: JsonAdapter<List<FeedTileItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FeedTileItem::class.java), emptySet(), "feedItems")

    /**
     * The required total uses the primitive int type, while the boxed type on the next adapter
     * lets pages hold null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pages")

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FeedItemsMain").append(')') }

    public override fun fromJson(reader: JsonReader): FeedItemsMain {
        var feedItems: List<FeedTileItem>? = null
        var total: Int? = null
        var pages: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    feedItems = listOfFeedTileItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedItems", "feedItems", reader)
                }

                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                }

                2 -> {
                    // There is no null check here, so a JSON null leaves pages null, exactly as an
                    // absent key does, and the two cases cannot be told apart.
                    pages = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so a missing key is reported once the
        // whole object has been consumed; for example, {"total": 3} throws for feedItems.
        if (feedItems == null) {
            throw Util.missingProperty("feedItems", "feedItems", reader)
        }
        if (total == null) {
            throw Util.missingProperty("total", "total", reader)
        }
        return FeedItemsMain(feedItems, total, pages)
    }

    public override fun toJson(writer: JsonWriter, value: FeedItemsMain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedItems")
        listOfFeedTileItemAdapter.toJson(writer, value.feedItems)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("pages")
        nullableIntAdapter.toJson(writer, value.pages)
        writer.endObject()
    }
}
