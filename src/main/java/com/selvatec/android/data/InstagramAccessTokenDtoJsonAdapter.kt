/*
 * Converts InstagramAccessTokenDto to and from a JSON object, mapping the Kotlin names accessToken
 * and userId to the keys access_token and user_id. Both fields are required on read and are
 * written in that order.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class InstagramAccessTokenDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstagramAccessTokenDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "user_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "accessToken")

  /**
   * user_id goes through Moshi's Long adapter, so {"access_token":"abc","user_id":42} yields
   * userId 42.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "userId")

  override fun toString(): String = "GeneratedJsonAdapter(${"InstagramAccessTokenDto"})"

  override fun fromJson(reader: JsonReader): InstagramAccessTokenDto {
    var accessToken: String? = null
    var userId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error helpers get the Kotlin property name first and the JSON key second. A null
        // value for either key throws at once, and a repeated key keeps its last value.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until endObject, so a key absent from the whole object is reported
    // through Util.missingProperty.
    return InstagramAccessTokenDto(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
        reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstagramAccessTokenDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
