/*
 * Moshi adapter that turns SignUpDTO into a JSON object with the single key "influencer" and back,
 * handing the nested value to Moshi's InfluencerProfileDto adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpDTO>() {
  /**
   * selectName returns 0 for "influencer" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("influencer")

  private val influencerProfileDtoAdapter: JsonAdapter<InfluencerProfileDto> =
      moshi.adapter(InfluencerProfileDto::class.java, emptySet(), "influencer")

  override fun toString(): String = StringBuilder(31)
      .append("GeneratedJsonAdapter(").append("SignUpDTO").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): SignUpDTO {
    var influencer: InfluencerProfileDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once; if the key repeats, the last value wins.
        0 -> influencer = influencerProfileDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("influencer",
            "influencer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, construction throws rather than returning a partial object.
    return SignUpDTO(
        influencer = influencer ?: throw Util.missingProperty("influencer", "influencer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SignUpDTO?) {
    // Nulls are refused here; callers that need them wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("influencer")
    influencerProfileDtoAdapter.toJson(writer, value.influencer)
    writer.endObject()
  }
}
