/*
 * Converts PostCommentReply to and from a JSON object with the keys postId, commentId, reply and
 * mentions. fromJson gathers each known key into a nullable local and skips unknown keys. After
 * endObject it requires all three strings, throwing missingProperty for any that never appeared,
 * while mentions may stay null. toJson rejects a null value and writes all four keys in a fixed
 * order. One string adapter is reused for the three string fields.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PostCommentReplyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCommentReply>() {
  /**
   * Positions 0 to 3 in this list are the indexes matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("postId", "commentId", "reply", "mentions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "postId")

  private val nullableListOfMentionDetailsResponseDTOAdapter:
      JsonAdapter<List<MentionDetailsResponseDTO>?> =
      moshi.adapter<List<MentionDetailsResponseDTO>?>(Types.newParameterizedType(List::class.java,
      MentionDetailsResponseDTO::class.java), emptySet(), "mentions")

  /**
   * Capacity 38 is 21 prefix characters, plus 16 for PostCommentReply, plus 1 closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PostCommentReply").append(')') }

  override fun fromJson(reader: JsonReader): PostCommentReply {
    var postId: String? = null
    var commentId: String? = null
    var reply: String? = null
    var mentions: List<MentionDetailsResponseDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one in its local variable.
      when (reader.selectName(options)) {
        0 -> {
          postId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "postId",
              reader)
        }

        1 -> commentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
            "commentId", reader)

        2 -> reply = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reply", "reply",
            reader)

        3 -> {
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
    return PostCommentReply(
      postId = postId ?: throw Util.missingProperty("postId", "postId", reader),
      commentId = commentId ?: throw Util.missingProperty("commentId", "commentId", reader),
      reply = reply ?: throw Util.missingProperty("reply", "reply", reader),
      mentions = mentions
    )
  }

  override fun toJson(writer: JsonWriter, reply: PostCommentReply?) {
    if (reply == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("postId")
    stringAdapter.toJson(writer, reply.postId)
    writer.name("commentId")
    stringAdapter.toJson(writer, reply.commentId)
    writer.name("reply")
    stringAdapter.toJson(writer, reply.reply)
    writer.name("mentions")
    // A null mentions list is still passed to the list adapter; whether the key then appears in
    // the output depends on the writer's serializeNulls setting.
    nullableListOfMentionDetailsResponseDTOAdapter.toJson(writer, reply.mentions)
    writer.endObject()
  }
}
