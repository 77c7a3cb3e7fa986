/*
 * Converts QuizQuestionDto to and from a JSON object with the keys id, questionKind, questionText
 * and optionTexts. Only id is required and non-null: fromJson throws if its value is null or the
 * key is absent, while the other three default to null. toJson writes every key in a fixed order,
 * nulls included, and fails on a null DTO unless it is wrapped with nullSafe().
 */
package com.selvatec.android.data.quiz

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QuizQuestionDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuizQuestionDto>() {
  /**
   * Positions in this list must match the when branches in fromJson, from 0 for id to 3 for
   * optionTexts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "questionKind",
      "questionText", "optionTexts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * JSON object names are always strings, so this map adapter parses each name, such as "1", into
   * an Int key; a name that is not a number makes reading fail.
   */
  private val nullableMapOfIntStringAdapter: JsonAdapter<Map<Int, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
      String::class.java), emptySet(), "answers")

  override fun toJson(writer: JsonWriter, value_: QuizQuestionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("questionKind")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("questionText")
    nullableStringAdapter.toJson(writer, value_.questionText)
    writer.name("optionTexts")
    nullableMapOfIntStringAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("QuizQuestionDto").append(')')
  }

  override fun fromJson(reader: JsonReader): QuizQuestionDto {
    var id: String? = null
    var type: String? = null
    var questionText: String? = null
    var answers: Map<Int, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails at once, with the reader's path, instead of waiting until the
        // object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> questionText = nullableStringAdapter.fromJson(reader)
        3 -> answers = nullableMapOfIntStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QuizQuestionDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type,
        questionText = questionText,
        answers = answers
    )
  }
}
