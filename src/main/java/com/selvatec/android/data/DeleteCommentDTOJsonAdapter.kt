/*
 * Reads and writes DeleteCommentDTO as JSON with Moshi's streaming API. fromJson tracks in a bit
 * mask which of the two keys appeared. When either key is missing, it builds the object through
 * Kotlin's reflective defaults constructor, and the mask tells that constructor which parameters
 * to default.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DeleteCommentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteCommentDTO>() {
  /**
   * The position of each name fixes what selectName returns: 0 for creatorsContentId, 1 for
   * commentId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creatorsContentId", "commentId")

  /**
   * This adapter serves both ids, and a JSON null is stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "creatorsContentId")

  @Volatile
  private var constructorRef: Constructor<DeleteCommentDTO>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DeleteCommentDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): DeleteCommentDTO {
    var creatorsContentId: String? = null
    var commentId: String? = null

    // Bit 0 stands for creatorsContentId and bit 1 for commentId; a set bit means that parameter
    // takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          creatorsContentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          commentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Seeing both keys gives -1 with bits 0 and 1 cleared, which is 0xfffffffc. Because both
    // defaults are null, either branch yields the same field values.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeleteCommentDTO(
          creatorsContentId = creatorsContentId,
          commentId = commentId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked-up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          DeleteCommentDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }
      // Example: if only commentId is present, the mask stays at 0xfffffffe, so creatorsContentId
      // defaults to null.
      return localConstructor.newInstance(
          creatorsContentId,
          commentId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes both keys every time and passes null ids to the adapter unchanged; a null DTO throws.
   */
  override fun toJson(writer: JsonWriter, value: DeleteCommentDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creatorsContentId")
    nullableStringAdapter.toJson(writer, value.creatorsContentId)
    writer.name("commentId")
    nullableStringAdapter.toJson(writer, value.commentId)
    writer.endObject()
  }
}
