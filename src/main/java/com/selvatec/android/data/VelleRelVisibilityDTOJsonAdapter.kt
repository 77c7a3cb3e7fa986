/*
 * Converts VelleRelVisibilityDTO to and from a JSON object with one required string key,
 * velleRelVisibility. fromJson scans the names and skips unknown ones. It fails at two points: a
 * JSON null value throws unexpectedNull at once, and a missing key throws missingProperty after
 * the object ends. toJson writes the single key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VelleRelVisibilityDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VelleRelVisibilityDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("velleRelVisibility")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "velleRelVisibility")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VelleRelVisibilityDTO").append(')') }

  public override fun fromJson(reader: JsonReader): VelleRelVisibilityDTO {
    var velleRelVisibility: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          velleRelVisibility = stringAdapter.fromJson(reader)
          // Rejects an explicit null, such as {"velleRelVisibility":null}, while still inside the
          // object.
          if (velleRelVisibility == null) {
            throw Util.unexpectedNull("velleRelVisibility", "velleRelVisibility", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VelleRelVisibilityDTO(
        velleRelVisibility = velleRelVisibility ?:
            throw Util.missingProperty("velleRelVisibility", "velleRelVisibility", reader)
    )
  }

  /**
   * A null input throws rather than writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: VelleRelVisibilityDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("velleRelVisibility")
    stringAdapter.toJson(writer, value_.velleRelVisibility)
    writer.endObject()
  }
}
