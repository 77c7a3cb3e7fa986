/*
 * Converts a FeedItems value to and from a JSON object whose one required key, "feedItems", holds
 * an array of FeedItemDto. Each element is handled by the Moshi adapter for FeedItemDto. fromJson
 * walks the object's keys and keeps only the key it recognizes, then confirms that key was
 * present. toJson writes that single key back.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedItemsJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItems>() {
  /**
   * selectName returns index 0 of these options for "feedItems" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feedItems")

  private val listOfFeedItemDtoAdapter: JsonAdapter<List<FeedItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItemDto::class.java), emptySet(), "feedItems")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FeedItems").append(')') }

  public override fun fromJson(reader: JsonReader): FeedItems {
    var feedItems: List<FeedItemDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated "feedItems" key overwrites the earlier list, so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          feedItems = listOfFeedItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedItems",
              "feedItems", reader)
        }
      }
    }
    reader.endObject()
    // This is reached only when the key was absent, because an explicit null has already thrown
    // above.
    if (feedItems == null) {
      throw Util.missingProperty("feedItems", "feedItems", reader)
    }
    return FeedItems(feedItems)
  }

  public override fun toJson(writer: JsonWriter, value: FeedItems?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedItems")
    listOfFeedItemDtoAdapter.toJson(writer, value.feedItems)
    writer.endObject()
  }
}
