/*
 * Converts RalreRixReplyDto to and from a JSON object with the keys parentId, text,
 * mentionUsernames and includePreview. Each value is handed to a Moshi adapter that is fetched
 * once in the constructor. Reading matches each key by its position in options, so the when
 * branches and the options order must stay in step. Unknown keys are skipped, and absent keys
 * leave the property null. Writing emits the four keys in a fixed order and rejects a null DTO.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RalreRixReplyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RalreRixReplyDto>() {
  /**
   * selectName returns an index into this list, and fromJson branches on that index. Reordering
   * the names without renumbering the branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parentId", "text",
      "mentionUsernames", "includePreview")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parentId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "mentionUsernames")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "includePreview")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RalreRixReplyDto").append(')') }

  override fun fromJson(reader: JsonReader): RalreRixReplyDto {
    reader.beginObject()
    var parentId: String? = null
    var text: String? = null
    var mentionUsernames: List<String>? = null
    var includePreview: Boolean? = null
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one. A key that is not present
      // leaves its variable null, so any DTO property can come back null.
      when (reader.selectName(options)) {
        0 -> parentId = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> mentionUsernames = nullableListOfStringAdapter.fromJson(reader)
        3 -> includePreview = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name gives -1. Skipping both the name and its value leaves the reader at
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RalreRixReplyDto(
        parentId = parentId,
        text = text,
        mentionUsernames = mentionUsernames,
        includePreview = includePreview
    )
  }

  /**
   * A null DTO throws instead of being written as JSON null. Each property goes to its own
   * adapter, which decides how a null value is written.
   */
  override fun toJson(writer: JsonWriter, value_: RalreRixReplyDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parentId")
    nullableStringAdapter.toJson(writer, value_.parentId)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("mentionUsernames")
    nullableListOfStringAdapter.toJson(writer, value_.mentionUsernames)
    writer.name("includePreview")
    nullableBooleanAdapter.toJson(writer, value_.includePreview)
    writer.endObject()
  }
}
