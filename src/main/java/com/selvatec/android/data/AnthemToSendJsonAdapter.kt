/*
 * Converts AnthemToSend to and from a JSON object with Moshi. Two string adapters split the
 * fields: the non-null one serves id and thumbnailUrl, and the nullable one serves the four
 * optional text fields. fromJson gathers values into nullable locals in a single pass, then checks
 * the two required fields while building the object. toJson writes all six names in declaration
 * order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnthemToSendJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnthemToSend>() {
  /**
   * selectName maps these names to indexes 0 to 5 in this order, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "thumbnailUrl", "title",
      "artist", "externalUrl", "previewUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AnthemToSend").append(')') }

  public override fun fromJson(reader: JsonReader): AnthemToSend {
    var id: String? = null
    var thumbnailUrl: String? = null
    var title: String? = null
    var artist: String? = null
    var externalUrl: String? = null
    var previewUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null for id or thumbnailUrl fails at once, before the rest of the object is
        // read.
        0 -> id = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> thumbnailUrl = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
        2 -> title = this.nullableStringAdapter.fromJson(reader)
        3 -> artist = this.nullableStringAdapter.fromJson(reader)
        4 -> externalUrl = this.nullableStringAdapter.fromJson(reader)
        5 -> previewUrl = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any extra key gives -1, and both its name and its value are consumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field absent from the object leaves its local null and throws a missing-property
    // error here. Absent optional fields stay null in the entry.
    return AnthemToSend(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl",
            reader),
        title = title,
        artist = artist,
        externalUrl = externalUrl,
        previewUrl = previewUrl)
  }

  public override fun toJson(writer: JsonWriter, value: AnthemToSend?) {
    // Writing a null value throws, so emitting JSON null needs nullSafe wrapping.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("thumbnailUrl")
    this.stringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("title")
    // The nullable adapter writes a null title, artist or URL as JSON null rather than omitting
    // the name.
    this.nullableStringAdapter.toJson(writer, value.title)
    writer.name("artist")
    this.nullableStringAdapter.toJson(writer, value.artist)
    writer.name("externalUrl")
    this.nullableStringAdapter.toJson(writer, value.externalUrl)
    writer.name("previewUrl")
    this.nullableStringAdapter.toJson(writer, value.previewUrl)
    writer.endObject()
  }
}
