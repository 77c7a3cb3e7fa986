/*
 * Converts InfluencerGenderRequest to and from {"gender": ...}, passing the value itself to the
 * Gender adapter supplied by Moshi. Reading skips unknown keys and rejects a null or missing
 * gender.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class InfluencerGenderRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfluencerGenderRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("gender")

  /**
   * The form a Gender takes in JSON, and what happens to unrecognised values, is decided by this
   * delegated adapter.
   */
  private val genderAdapter: JsonAdapter<Gender> =
      moshi.adapter<Gender>(Gender::class.java, emptySet(), "gender")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InfluencerGenderRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): InfluencerGenderRequest {
    var gender: Gender? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here even if the Gender adapter could return null.
        0 -> gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
            "gender", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing gender throws only after endObject has consumed the whole object.
    return InfluencerGenderRequest(
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: InfluencerGenderRequest?) {
    // Null input is refused; nullSafe() is needed for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.endObject()
  }
}
