/*
 * Reads and writes SupportableAppVersion as a one-key JSON object through Moshi's String adapter,
 * and ignores any other keys while reading.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportableAppVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SupportableAppVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

  override fun toString(): String = StringBuilder(43).append("GeneratedJsonAdapter(").append("SupportableAppVersion").append(')').
      toString()

  override fun fromJson(reader: JsonReader): SupportableAppVersion {
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 only for version; every other key gives -1 and is skipped, so extra
      // fields never cause parsing to fail.
      when (reader.selectName(options)) {
        0 -> version = stringAdapter.fromJson(reader) ?: throw unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fails when version was never seen. For example, input {} throws the missingProperty
    // exception, while a null value has already failed above.
    return SupportableAppVersion(
        version = version ?: throw missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SupportableAppVersion?) {
    // Null input is refused; wrap the adapter with nullSafe to allow writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
