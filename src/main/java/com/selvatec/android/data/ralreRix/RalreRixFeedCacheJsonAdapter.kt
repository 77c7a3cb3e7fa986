/*
 * Converts a RalreRixFeedCache to and from JSON, reading continuationToken as an optional string
 * and feedItems as a required list. Each list element goes through the adapter Moshi supplies for
 * RalreRixMainFeedEntity. fromJson collects both values in one pass and skips unknown names before
 * building the cache; toJson writes both names in order.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity

class RalreRixFeedCacheJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RalreRixFeedCache>() {
  private val options: JsonReader.Options = JsonReader.Options.of("continuationToken",
      "feedItems")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "continuationToken")

  private val listOfRalreRixMainFeedEntityAdapter:
      JsonAdapter<List<RalreRixMainFeedEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      RalreRixMainFeedEntity::class.java), emptySet(), "feedItems")

  override fun toString(): String = "GeneratedJsonAdapter(RalreRixFeedCache)"
  override fun fromJson(reader: JsonReader): RalreRixFeedCache {
    var continuationToken: String? = null
    var feedItems: List<RalreRixMainFeedEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> continuationToken = nullableStringAdapter.fromJson(reader)
        // A feedItems key whose value is JSON null fails at once with unexpectedNull, because the
        // property is a non-null list; an empty array is accepted.
        1 -> feedItems =
            listOfRalreRixMainFeedEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("feedItems", "feedItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the feedItems key never appeared, construction fails with missingProperty; a missing
    // continuationToken just stays null.
    return RalreRixFeedCache(continuationToken = continuationToken,feedItems =
        feedItems ?: throw Util.missingProperty("feedItems", "feedItems", reader))
  }

  override fun toJson(writer: JsonWriter, value: RalreRixFeedCache?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("continuationToken")
    nullableStringAdapter.toJson(writer, value.continuationToken)
    writer.name("feedItems")
    listOfRalreRixMainFeedEntityAdapter.toJson(writer, value.feedItems)
    writer.endObject()
  }
}
