/*
 * Converts UserNameRequest to and from a JSON object holding a single name string, using a Moshi
 * string adapter for the value. fromJson walks the object, keeps the last name it sees and skips
 * every other key, then builds the request. toJson always writes exactly the one key.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [UserNameRequest] with Moshi.
 */
public class UserNameRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserNameRequest>() {
  /**
   * For the name key selectName returns index 0, and for any other key it returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::
      class.java, emptySet(), "fullName")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserNameRequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): UserNameRequest {
    var fullName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name fails here rather than reaching the non-null field. A
        // repeated name key overwrites the earlier value.
        0 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
            "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing name key throws, so an empty object {} is rejected.
    return UserNameRequest(
        fullName = fullName ?: throw Util.missingProperty("fullName", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserNameRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.fullName)
    writer.endObject()
  }
}
