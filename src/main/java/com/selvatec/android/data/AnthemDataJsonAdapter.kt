/*
 * Converts AnthemData to and from a JSON object with Moshi. Reading makes one pass over the
 * object, matching each name against a fixed option table and keeping each value in a local until
 * the object closes. Writing always emits all five names in the same order. One shared nullable
 * string adapter serves every field.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AnthemDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnthemData>() {
  /**
   * selectName returns indexes 0 to 4 in this order, and the when branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "title", "cover",
      "artist")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AnthemData").append(')') }

  public override fun fromJson(reader: JsonReader): AnthemData {
    var id: String? = null
    var url: String? = null
    var title: String? = null
    var cover: String? = null
    var artist: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options gives -1. An extra key such as "duration" is skipped, not treated as
      // an error.
      when (reader.selectName(this.options)) {
        0 -> id = this.nullableStringAdapter.fromJson(reader)
        1 -> url = this.nullableStringAdapter.fromJson(reader)
        2 -> title = this.nullableStringAdapter.fromJson(reader)
        3 -> cover = this.nullableStringAdapter.fromJson(reader)
        4 -> artist = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never seen stay null, so an empty object {} yields an AnthemData with all five fields
    // null.
    return AnthemData(
        id = id,
        url = url,
        title = title,
        cover = cover,
        artist = artist)
  }

  public override fun toJson(writer: JsonWriter, value: AnthemData?) {
    // A null top-level value is rejected here, so writing a JSON null needs the adapter wrapped
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value.id)
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value.url)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value.title)
    writer.name("cover")
    this.nullableStringAdapter.toJson(writer, value.cover)
    writer.name("artist")
    this.nullableStringAdapter.toJson(writer, value.artist)
    writer.endObject()
  }
}
