/*
 * Converts a RalreRixFeedDto to and from JSON. Both continuationToken and feedItems are optional,
 * so a missing key or a JSON null leaves that property null and never raises an error. Each feed
 * item is read and written by the RalreRixDTO adapter that Moshi resolves for the list's element
 * type, and unknown keys are skipped.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RalreRixFeedDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RalreRixFeedDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("continuationToken",
      "feedItems")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "continuationToken")

  private val nullableListOfNullableRalreRixDTOAdapter: JsonAdapter<List<RalreRixDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RalreRixDTO::class.java),
      emptySet(), "feedItems")

  override fun toString(): String = "GeneratedJsonAdapter(RalreRixFeedDto)"
  override fun fromJson(reader: JsonReader): RalreRixFeedDto {
    var continuationToken: String? = null
    var feedItems: List<RalreRixDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> continuationToken = nullableStringAdapter.fromJson(reader)
        // A later duplicate feedItems key replaces the list that was read earlier.
        1 -> feedItems = nullableListOfNullableRalreRixDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RalreRixFeedDto(continuationToken = continuationToken,feedItems = feedItems)
  }

  /**
   * The fields may be null, but the DTO passed in may not; a nullable value needs the nullSafe
   * wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value: RalreRixFeedDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("continuationToken")
    nullableStringAdapter.toJson(writer, value.continuationToken)
    writer.name("feedItems")
    nullableListOfNullableRalreRixDTOAdapter.toJson(writer, value.feedItems)
    writer.endObject()
  }
}
