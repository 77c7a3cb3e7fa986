/*
 * Converts ReferralLinkDto to and from JSON. It maps the key personalReferralLink onto the
 * property referralLink, which must be present and non-null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralLinkDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferralLinkDto>() {
  /**
   * Only this one key is matched; every other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("personalReferralLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referralLink")

  /**
   * 37 = 21 for the prefix + 15 for ReferralLinkDto + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReferralLinkDto").append(')') }

  override fun fromJson(reader: JsonReader): ReferralLinkDto {
    reader.beginObject()
    var referralLink: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors report both names, so a message shows the Kotlin property alongside the JSON
          // key.
          referralLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referralLink",
              "personalReferralLink", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object, or one holding only unknown keys, ends here with missingProperty.
    return ReferralLinkDto(
        referralLink = referralLink ?: throw Util.missingProperty("referralLink",
            "personalReferralLink", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReferralLinkDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personalReferralLink")
    stringAdapter.toJson(writer, value_.referralLink)
    writer.endObject()
  }
}
