/*
 * Reads and writes InfluencerCodeVerificationDataRequest as a one-key JSON object,
 * {"verificationCode": ...}. fromJson keeps only that key, skips all others, and fails if the key
 * never appeared. toJson always writes exactly that key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class InfluencerCodeVerificationDataRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfluencerCodeVerificationDataRequest>() {

  /**
   * Case 0 in fromJson refers to this single name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verificationCode")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(kotlin.String::class.java, emptySet(), "verificationCode")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("InfluencerCodeVerificationDataRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): InfluencerCodeVerificationDataRequest {
    var verificationCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws immediately. A repeated key overwrites the earlier value.
        0 -> verificationCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("verificationCode", "verificationCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is detected only after the whole object is read, e.g. {"x":1} throws
    // missingProperty.
    return InfluencerCodeVerificationDataRequest(
        verificationCode = verificationCode ?: throw Util.missingProperty("verificationCode",
            "verificationCode", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: InfluencerCodeVerificationDataRequest?) {
    // Only non-null values are accepted, unless wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verificationCode")
    stringAdapter.toJson(writer, value_.verificationCode)
    writer.endObject()
  }
}
