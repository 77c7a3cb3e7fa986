/*
 * Reads and writes PostInfoDTO as a JSON object with the keys caption and mentionRequest. fromJson
 * walks the object once and keeps each known key's value in a local variable. It skips unknown
 * keys and records in a bitmask whether mentionRequest appeared. That mask decides which
 * constructor builds the result. toJson always writes both keys, passing the values to the same
 * delegate adapters used for reading.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [PostInfoDTO]
 *
 * @see PostInfoDTO
 */
class PostInfoDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostInfoDTO>() {
  /**
   * Key order matters: selectName returns 0 for caption and 1 for mentionRequest, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caption", "mentionRequest")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "caption")

  private val nullableListOfNullableMentionDetailsResponseDTOAdapter:
      JsonAdapter<List<MentionDetailsResponseDTO?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MentionDetailsResponseDTO::class.java), emptySet(), "mentionRequest")

  /**
   * Caches the reflective defaults constructor after first use; concurrent first calls may each
   * look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<PostInfoDTO>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostInfoDTO)"

  override fun fromJson(reader: JsonReader): PostInfoDTO {
    var caption: String? = null
    var mentionRequest: List<MentionDetailsResponseDTO?>? = null
    // All bits start set, meaning every defaulted parameter still needs its default; bit 1 (value
    // 2) belongs to mentionRequest, parameter index 1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null caption fails here, while an absent caption fails later with
          // missingProperty.
          caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption",
              "caption", reader)
        }
        1 -> {
          mentionRequest = nullableListOfNullableMentionDetailsResponseDTOAdapter.fromJson(reader)
          // Clearing bit 1 marks mentionRequest as supplied, even when its JSON value was null, so
          // a null list is kept rather than replaced by emptyList.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used
    return if (mask0 == -3) {
      @Suppress("UNCHECKED_CAST")
      PostInfoDTO(
        caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
        mentionRequest = mentionRequest as List<MentionDetailsResponseDTO>?
      )
    } else {
      // Without mentionRequest, the constructor taking the mask and marker lets Kotlin fill in the
      // declared emptyList default.
      val localConstructor: Constructor<PostInfoDTO> = this.constructorRef
          ?: PostInfoDTO::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          caption ?: throw Util.missingProperty("caption", "caption", reader),
          mentionRequest,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostInfoDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    stringAdapter.toJson(writer, value_.caption)
    writer.name("mentionRequest")
    nullableListOfNullableMentionDetailsResponseDTOAdapter.toJson(writer, value_.mentionRequest)
    writer.endObject()
  }
}
