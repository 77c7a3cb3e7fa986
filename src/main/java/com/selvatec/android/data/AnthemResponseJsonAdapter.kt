/*
 * Reads and writes AnthemResponse as a JSON object through Moshi. The entry list is handed to the
 * adapter Moshi supplies for List of AnthemToSend. Values go into nullable locals during one pass.
 * The object is built only after endObject, so a missing total is detected once every name has
 * been seen. Unknown names are skipped.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AnthemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnthemResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")

  /**
   * total uses the primitive Int adapter. pages uses the boxed Integer type, so a JSON null for
   * pages is accepted and kept as null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pages")

  private val nullableListOfAnthemToSendAdapter: JsonAdapter<List<AnthemToSend>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnthemToSend::class.java),
      emptySet(), "data")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AnthemResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AnthemResponse {
    var total: Int? = null
    var pages: Int? = null
    var data: List<AnthemToSend>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for total stops the read with an error naming total and the
        // reader's path.
        0 -> total = this.intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("total", "total", reader)
        1 -> pages = this.nullableIntAdapter.fromJson(reader)
        2 -> data = this.nullableListOfAnthemToSendAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without total, such as {"pages": 2}, fails here with a missing-property error. A
    // missing pages or data stays null.
    return AnthemResponse(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        pages = pages,
        data = data)
  }

  public override fun toJson(writer: JsonWriter, value: AnthemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    this.intAdapter.toJson(writer, value.total)
    writer.name("pages")
    this.nullableIntAdapter.toJson(writer, value.pages)
    writer.name("data")
    this.nullableListOfAnthemToSendAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
