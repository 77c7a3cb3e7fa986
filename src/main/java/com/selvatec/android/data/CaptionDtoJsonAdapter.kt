/*
 * Converts CaptionDto objects to and from JSON objects with "content" and "mentions" keys, using
 * Moshi's streaming reader and writer. Reading gathers both fields into locals and records in a
 * bit mask whether "mentions" was supplied. If it was, the primary constructor is called directly.
 * If not, the Kotlin default-argument constructor is found by reflection, cached, and called so
 * the declared default applies. Writing always emits both keys in the same order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CaptionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CaptionDto>() {

  /**
   * Order matters: selectName returns 0 for "content" and 1 for "mentions", which the when
   * branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "mentions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  private val listOfNullableMentionDetailsResponseDTOAdapter:
      JsonAdapter<List<MentionDetailsResponseDTO?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MentionDetailsResponseDTO::class.java), emptySet(), "mentions")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; two racing first calls
   * just repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CaptionDto>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CaptionDto").append(')') }

  override fun fromJson(reader: JsonReader): CaptionDto {
    reader.beginObject()
    var content: String? = null
    var mentions: List<MentionDetailsResponseDTO?>? = null
    // Bit 1 stays set while "mentions" is absent, so its default value is used.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = nullableStringAdapter.fromJson(reader)
        1 -> {
          mentions = listOfNullableMentionDetailsResponseDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mentions", "mentions", reader)
          // Clearing bit 1 turns -1 into 0xfffffffd (-3), marking "mentions" as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffd only after a non-null "mentions" was read, so the cast cannot
    // fail.
    if (mask0 == 0xfffffffd.toInt()) {
      return CaptionDto(
          content = content,
          mentions = mentions as List<MentionDetailsResponseDTO?>
      )
    }
    // The mask stays -1 here, and the defaults constructor uses it to pick which parameters take
    // defaults; the trailing null fills the marker parameter.
    val localConstructor: Constructor<CaptionDto> = this.constructorRef ?:
        CaptionDto::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        content,
        mentions,
        mask0,
        null
    )
  }

  /**
   * A null value throws; wrapping the adapter with nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: CaptionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("mentions")
    listOfNullableMentionDetailsResponseDTOAdapter.toJson(writer, value_.mentions)
    writer.endObject()
  }

}
