/*
 * Converts QuizAnswerDto to and from a JSON object with seven optional keys, passing each value to
 * a Moshi adapter looked up once in the constructor. toJson always writes all seven names in a
 * fixed order, nulls included; fromJson accepts keys in any order, matches each by its index in
 * options and leaves absent ones null. The options list and the when branches in fromJson share
 * these indices, so adding or reordering a key means changing both.
 */
package com.selvatec.android.data.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QuizAnswerDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuizAnswerDto>() {
  /**
   * The keys questionKind, order, text and responses are read into the properties type,
   * answerOrder, answerText and answersMap.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questionOrder", "questionKind",
      "questionId", "response", "order", "text", "responses")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "questionOrder")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Response is untyped, so its runtime class follows the JSON value: a number comes back as a
   * Double, an object as a Map and an array as a List.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "response")

  private val nullableMapOfIntStringAdapter: JsonAdapter<Map<Int, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
      String::class.java), emptySet(), "answersMap")

  override fun toJson(writer: JsonWriter, value_: QuizAnswerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionOrder")
    nullableIntAdapter.toJson(writer, value_.questionOrder)
    writer.name("questionKind")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("questionId")
    nullableStringAdapter.toJson(writer, value_.questionId)
    writer.name("response")
    nullableAnyAdapter.toJson(writer, value_.response)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.answerOrder)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.answerText)
    writer.name("responses")
    nullableMapOfIntStringAdapter.toJson(writer, value_.answersMap)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("QuizAnswerDto").append(')')
  }

  override fun fromJson(reader: JsonReader): QuizAnswerDto {
    var questionOrder: Int? = null
    var type: String? = null
    var questionId: String? = null
    var response: Any? = null
    var answerOrder: Int? = null
    var answerText: String? = null
    var answersMap: Map<Int, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> questionOrder = nullableIntAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> questionId = nullableStringAdapter.fromJson(reader)
        3 -> response = nullableAnyAdapter.fromJson(reader)
        4 -> answerOrder = nullableIntAdapter.fromJson(reader)
        5 -> answerText = nullableStringAdapter.fromJson(reader)
        6 -> answersMap = nullableMapOfIntStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects included, so the next hasNext and
          // selectName calls start at a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required, so an empty object {} yields a DTO with every property null, and a
    // repeated key keeps its last value.
    return QuizAnswerDto(
        questionOrder = questionOrder,
        questionId = questionId,
        response = response,
        type = type,
        answerOrder = answerOrder,
        answerText = answerText,
        answersMap = answersMap
    )
  }
}
