/*
 * Converts FriendRequestDetails to and from JSON by hand, handling its single friendRequestId key.
 * fromJson walks the object's keys, reads the one known key through a shared nullable String
 * adapter and skips all others. toJson writes that same key from the property.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FriendRequestDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FriendRequestDetails>() {
  /**
   * Precomputed key table: selectName returns 0 for friendRequestId and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("friendRequestId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "friendRequestId")

  override fun toJson(writer: JsonWriter, value: FriendRequestDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friendRequestId")
    nullableStringAdapter.toJson(writer, value.friendRequestId)
    writer.endObject()
  }

  /**
   * The capacity 42 is exactly the output length: 21 for GeneratedJsonAdapter( plus 20 for
   * FriendRequestDetails plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FriendRequestDetails").append(')')
    }

  override fun fromJson(reader: JsonReader): FriendRequestDetails {
    // Stays null if the key is absent or explicitly null, so an empty object {} yields
    // FriendRequestDetails(null).
    var friendRequestId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> friendRequestId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value must be consumed, so the loop resumes at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FriendRequestDetails(
        friendRequestId = friendRequestId
    )
  }
}
