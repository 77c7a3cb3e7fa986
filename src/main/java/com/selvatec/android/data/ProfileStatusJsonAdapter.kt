/*
 * Reads and writes ProfileStatus as a JSON object with one nullable string, friendRequestStatus.
 * fromJson keeps the last value seen for that name and skips any other name along with its value.
 * The field stays null when the key is absent or its value is null, so parsing never fails for a
 * missing status.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("friendRequestStatus")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "friendRequestStatus")

  /**
   * The capacity of 35 is exactly the built length: 21 for the prefix, 13 for the type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ProfileStatus").append(')') }

  public override fun fromJson(reader: JsonReader): ProfileStatus {
    reader.beginObject()
    var friendRequestStatus: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          friendRequestStatus = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
        reader.endObject()
    return ProfileStatus(
        friendRequestStatus = friendRequestStatus
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("friendRequestStatus")
        // A null status is handed to the writer as a JSON null; whether the name is kept in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.friendRequestStatus)
        writer.endObject()
  }
}
