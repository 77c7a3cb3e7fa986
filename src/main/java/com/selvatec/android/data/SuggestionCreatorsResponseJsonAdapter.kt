/*
 * Reads and writes SuggestionCreatorsResponse with Moshi, mapping the keys total, pages and data
 * onto its fields. fromJson matches keys by their index in the options table, decodes each value
 * with a delegate for its type and skips unknown keys. The data array is decoded through the List
 * adapter Moshi builds for SuggestionCreatorsList elements.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuggestionCreatorsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestionCreatorsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "pages",
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalResults")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "pages")

  private val nullableListOfSuggestionCreatorsListAdapter: JsonAdapter<List<SuggestionCreatorsList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SuggestionCreatorsList::class.java), emptySet(), "resultList")

  override fun fromJson(reader: JsonReader): SuggestionCreatorsResponse {
    // Absent keys keep these defaults: total 0, pages 0 and data null. An explicit null total
    // stays null.
    var totalResults: Int? = 0
    var pages: Int = 0
    var resultList: List<SuggestionCreatorsList>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalResults = nullableIntAdapter.fromJson(reader)
        // pages is a non-null Int, so a JSON null here throws, whereas total accepts null.
        1 -> pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages",
            reader)
        2 -> resultList = nullableListOfSuggestionCreatorsListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no missingProperty check because every field has a default, so an empty object {}
    // gives total 0, pages 0 and no list.
    return SuggestionCreatorsResponse(
        totalResults = totalResults,
        pages = pages,
        resultList = resultList
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestionCreatorsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.totalResults)
    writer.name("pages")
    intAdapter.toJson(writer, value_.pages)
    writer.name("data")
    nullableListOfSuggestionCreatorsListAdapter.toJson(writer, value_.resultList)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("SuggestionCreatorsResponse").append(')')
  }
}
