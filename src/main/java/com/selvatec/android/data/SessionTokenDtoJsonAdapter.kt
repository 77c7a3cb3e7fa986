/*
 * Maps the accessToken, expiresIn and tokenType JSON keys onto SessionTokenDto's token,
 * expirationTime and refreshToken. fromJson matches each key by its index in options and collects
 * the value into a nullable local. It checks all three only after the object closes. A JSON null
 * or a missing key aborts the whole read with an exception that names both the property and the
 * JSON key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionTokenDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SessionTokenDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "expiresIn",
      "tokenType")

  /**
   * Shared by both string properties, accessToken and tokenType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "expirationTime")

  /**
   * Capacity 37 is the 21-character prefix, 15 for the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SessionTokenDto").append(')') }

  override fun fromJson(reader: JsonReader): SessionTokenDto {
    var token: String? = null
    var expirationTime: Int? = null
    var refreshToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 is accessToken, 1 is expiresIn, 2 is tokenType; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
              "accessToken", reader)
        }
        1 -> {
          expirationTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationTime",
              "expiresIn", reader)
        }
        2 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "tokenType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionTokenDto(
        token = token ?: throw Util.missingProperty("token", "accessToken", reader),
        expirationTime = expirationTime ?: throw Util.missingProperty("expirationTime",
            "expiresIn", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "tokenType",
            reader)
    )
  }

  /**
   * Writes keys in a fixed order whatever order they were read in, so reordered input round-trips
   * to accessToken, expiresIn, tokenType.
   */
  override fun toJson(writer: JsonWriter, value_: SessionTokenDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.token)
    writer.name("expiresIn")
    intAdapter.toJson(writer, value_.expirationTime)
    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
