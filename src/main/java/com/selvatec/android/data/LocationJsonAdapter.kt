/*
 * Reads and writes Location as a JSON object, mapping the key geoname_id to geoNameId and keeping
 * capital and languages under their own names. fromJson loops over the object's names once.
 * Strings go through a shared nullable string adapter, and the languages array goes through a list
 * adapter that Moshi builds for Language elements; absent keys stay null. toJson always writes all
 * three keys, nulls included.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class LocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Location>() {
  /**
   * The indices 0 to 2 from selectName follow this order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geoname_id", "capital",
      "languages")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "geoNameId")

  /**
   * Each element is converted by whatever adapter this Moshi instance holds for Language.
   */
  private val nullableListOfLanguageAdapter: JsonAdapter<List<Language>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Language::class.java), emptySet(),
      "languages")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  public override fun fromJson(reader: JsonReader): Location {
    var geoNameId: String? = null
    var capital: String? = null
    var languages: List<Language>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> geoNameId = nullableStringAdapter.fromJson(reader)
        1 -> capital = nullableStringAdapter.fromJson(reader)
        2 -> languages = nullableListOfLanguageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Location(
        geoNameId = geoNameId,
        capital = capital,
        languages = languages
    )
  }

  /**
   * A null input throws; wrap with nullSafe() to emit JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geoname_id")
    nullableStringAdapter.toJson(writer, value_.geoNameId)
    writer.name("capital")
    nullableStringAdapter.toJson(writer, value_.capital)
    writer.name("languages")
    nullableListOfLanguageAdapter.toJson(writer, value_.languages)
    writer.endObject()
  }
}
