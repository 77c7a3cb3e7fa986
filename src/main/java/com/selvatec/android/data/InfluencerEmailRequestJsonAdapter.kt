/*
 * Maps InfluencerEmailRequest to and from {"emailAddress": ...}, where the Kotlin property is
 * called email. Unknown keys are skipped while reading. A null or absent emailAddress throws, so
 * every decoded instance has a string.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class InfluencerEmailRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfluencerEmailRequest>() {

  /**
   * Only the exact key emailAddress matches; a JSON key named email falls to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emailAddress")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(kotlin.String::class.java, emptySet(), "email")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("InfluencerEmailRequest")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): InfluencerEmailRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors cite both the property name email and the JSON key emailAddress.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "emailAddress", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"emailAddress":"a","x":1} yields email "a" with x skipped, while {} throws
    // missingProperty.
    return InfluencerEmailRequest(
        email = email ?: throw Util.missingProperty("email", "emailAddress", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: InfluencerEmailRequest?) {
    // Writing null is refused rather than emitting a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
