/*
 * Reads and writes AdsList as a JSON object, requiring availableSponsorshipsCount and leaving data
 * optional. Unknown keys are skipped, and fromJson keeps the count in a nullable local so it can
 * tell a missing key from a present one.
 */
package com.selvatec.android.data.stage

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdsListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdsList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("availableSponsorshipsCount",
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "adsCount")

  /**
   * Elements decode to Moshi's default object mapping, such as maps, lists, strings, doubles or
   * null.
   */
  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "data")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AdsList").append(')') }

  override fun fromJson(reader: JsonReader): AdsList {
    reader.beginObject()
    // This is nullable so that a missing key can be detected after the loop and reported as a
    // missing property.
    var adsCount: Int? = null
    var data: List<Any?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the count is rejected with an unexpected-null error that names
        // both the Kotlin name and the JSON name.
        0 -> adsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsCount",
            "availableSponsorshipsCount", reader)
        1 -> data = nullableListOfNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdsList(
        adsCount = adsCount ?: throw Util.missingProperty("adsCount",
            "availableSponsorshipsCount", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AdsList?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availableSponsorshipsCount")
    intAdapter.toJson(writer, `value`.adsCount)
    writer.name("data")
    nullableListOfNullableAnyAdapter.toJson(writer, `value`.data)
    writer.endObject()
  }
}
