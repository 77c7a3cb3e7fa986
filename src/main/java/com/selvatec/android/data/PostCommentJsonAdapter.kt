/*
 * Converts PostComment to and from a JSON object with the keys postId, comment and mentions, where
 * the comment key is bound to the commentId property. fromJson collects each known key into a
 * nullable local and skips unknown keys. It builds the object only after the closing brace,
 * throwing if either string never appeared. toJson writes the three keys in a fixed order. One
 * shared string adapter serves both string fields, and a list adapter handles mentions.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PostCommentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostComment>() {
  /**
   * The key order here sets the indexes that selectName returns in fromJson, so reordering these
   * keys means reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("postId", "comment", "mentions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "postId")

  private val nullableListOfMentionDetailsResponseDTOAdapter:
      JsonAdapter<List<MentionDetailsResponseDTO>?> =
      moshi.adapter<List<MentionDetailsResponseDTO>?>(Types.newParameterizedType(List::class.java,
      MentionDetailsResponseDTO::class.java), emptySet(), "mentions")

  /**
   * Capacity 33 is the label's exact length: 21 for the prefix, 11 for PostComment and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PostComment").append(')') }

  override fun fromJson(reader: JsonReader): PostComment {
    var postId: String? = null
    var commentId: String? = null
    var mentions: List<MentionDetailsResponseDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          postId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "postId",
              reader)
        }

        // An explicit null under comment fails at once with unexpectedNull, while an absent key is
        // only caught after endObject by missingProperty.
        1 -> commentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
            "comment", reader)

        2 -> {
          mentions = nullableListOfMentionDetailsResponseDTOAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostComment(
      postId = postId ?: throw Util.missingProperty("postId", "postId", reader),
      commentId = commentId ?: throw Util.missingProperty("commentId", "comment", reader),
      mentions = mentions
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostComment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("postId")
    stringAdapter.toJson(writer, value_.postId)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.commentId)
    writer.name("mentions")
    nullableListOfMentionDetailsResponseDTOAdapter.toJson(writer, value_.mentions)
    writer.endObject()
  }
}
