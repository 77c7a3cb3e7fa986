/*
 * Parses and writes TestWSMESSage as a JSON object with a single message key, handing the string
 * itself to Moshi's String adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TestWSMESSageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TestWSMESSage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(").append("TestWSMESSage").append(')').toString()

  override fun fromJson(reader: JsonReader): TestWSMESSage {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null message throws here, and a repeated message key keeps the last value read.
        0 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only after endObject, so a message missing from the object throws the
    // missingProperty exception instead of yielding a default.
    return TestWSMESSage(
        message = message ?: throw missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TestWSMESSage?) {
    // Null is refused instead of being written, matching the non-null message property.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
