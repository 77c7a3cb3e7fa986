/*
 * Converts AllTorreFenItem to and from JSON with two delegate adapters: one for the list of
 * calling codes and one shared by id and name. All three properties are required. fromJson rejects
 * an explicit null as soon as it is read and an absent key once the object ends, so a partial
 * object never becomes an item. toJson writes the three keys in options order.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AllTorreFenItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AllTorreFenItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("callingCodes", "id", "name")

  /**
   * The parameterized type List<String> makes Moshi pick a list adapter whose elements are read as
   * strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "callingCodes")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * 43 is the exact length of the result: a 21-character prefix, the 21-character type name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AllTorreFenItem").append(')') }

  override fun fromJson(reader: JsonReader): AllTorreFenItem {
    reader.beginObject()
    var callingCodes: List<String>? = null
    var id: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for callingCodes fails here; an empty array is accepted and gives an empty
          // list.
          callingCodes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callingCodes", "callingCodes", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"id":"FR","name":"France"} passes the loop but throws Util's missing-property
    // error for callingCodes, the first check here.
    return AllTorreFenItem(
        callingCodes = callingCodes ?: throw Util.missingProperty("callingCodes", "callingCodes", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Writing a null item throws instead of emitting JSON null, as the exception message describes.
   */
  override fun toJson(writer: JsonWriter, value_: AllTorreFenItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callingCodes")
    listOfStringAdapter.toJson(writer, value_.callingCodes)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
