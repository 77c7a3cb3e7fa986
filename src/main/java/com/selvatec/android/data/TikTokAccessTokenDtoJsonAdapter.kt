/*
 * Unwraps the data envelope. This adapter walks the outer object and hands the nested token object
 * to a Moshi adapter for the token class, so it never reads the token fields itself. Unknown outer
 * keys are skipped, and only data is required.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TikTokAccessTokenDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TikTokAccessTokenDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Looked up once at construction and then reused for every read and write of the data value.
   */
  private val tikTokAccessTokenAdapter: JsonAdapter<TikTokAccessToken> =
      moshi.adapter(TikTokAccessToken::class.java, emptySet(), "tikTokAccessToken")

  override fun toString(): String = StringBuilder(42).append("GeneratedJsonAdapter(").append("TikTokAccessTokenDto").append(')').
      toString()

  override fun fromJson(reader: JsonReader): TikTokAccessTokenDto {
    var tikTokAccessToken: TikTokAccessToken? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A data key holding JSON null throws immediately; any failure inside the nested token
        // adapter is not caught here and propagates to the caller.
        0 -> tikTokAccessToken = tikTokAccessTokenAdapter.fromJson(reader) ?: throw unexpectedNull("tikTokAccessToken",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If data never appeared, the missingProperty exception is thrown. For example, input
    // {"other":1} skips the unknown key and then fails here.
    return TikTokAccessTokenDto(
        tikTokAccessToken = tikTokAccessToken ?: throw missingProperty("tikTokAccessToken", "data",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TikTokAccessTokenDto?) {
    // A null envelope is refused; wrap the adapter with nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    tikTokAccessTokenAdapter.toJson(writer, value_.tikTokAccessToken)
    writer.endObject()
  }
}
