/*
 * Converts ProfileSharingDTO to and from a JSON object holding one string, attributionLink, that
 * must be present and non-null. fromJson walks the object's names, keeps the value for the known
 * name and skips the rest. It builds the DTO only after the object is closed. toJson writes the
 * same single property back through the one String adapter taken from Moshi at construction.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileSharingDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileSharingDTO>() {
  /**
   * Index 0 here is the branch taken in fromJson's when; any name not listed comes back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributionLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "attributionLink")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProfileSharingDTO").append(')') }

  public override fun fromJson(reader: JsonReader): ProfileSharingDTO {
    reader.beginObject()
    var attributionLink: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          // A JSON null fails here at once through the unexpectedNull error; a repeated key simply
          // overwrites the earlier value.
          attributionLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributionLink",
              "attributionLink", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
        reader.endObject()
    // Reaching this point with attributionLink still null means the key never appeared, so the
    // missingProperty error is thrown instead.
    return ProfileSharingDTO(
        attributionLink = attributionLink ?: throw Util.missingProperty("attributionLink",
            "attributionLink", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileSharingDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("attributionLink")
        stringAdapter.toJson(writer, value_.attributionLink)
        writer.endObject()
  }
}
