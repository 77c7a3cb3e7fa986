/*
 * Reads and writes ReplyCommentDTO as a JSON object with the keys replyText, replyToUserId and
 * mentionRequest. fromJson walks the object's keys into locals and then requires only replyText;
 * the other two stay null when they are absent or null. toJson writes all three keys in a fixed
 * order. The list adapter is built from a parameterized List type, so each element goes through
 * whatever adapter Moshi resolves for MentionDetailsResponseDTO.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@OptIn(ExperimentalStdlibApi::class)
@Suppress("unused_parameter")
class ReplyCommentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReplyCommentDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "replyText", "replyToUserId", "mentionRequest")

    /**
     * This adapter rejects null and is used only for replyText, so a JSON null read through it
     * triggers unexpectedNull below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "replyText")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "replyToUserId")

    private val nullableListOfMentionDetailsResponseDTOAdapter: JsonAdapter<List<MentionDetailsResponseDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MentionDetailsResponseDTO::class.java), emptySet(), "mentionRequest")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReplyCommentDTO").append(')') }

    override fun fromJson(reader: JsonReader): ReplyCommentDTO {
        var replyText: String? = null
        var replyToUserId: String? = null
        var mentionRequest: List<MentionDetailsResponseDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> replyText = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "replyText", "replyText", reader)
                // This adapter accepts null, so after reading, an explicit null and a missing key
                // cannot be told apart.
                1 -> replyToUserId = nullableStringAdapter.fromJson(reader)
                2 -> mentionRequest = nullableListOfMentionDetailsResponseDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // unknown fields are ignored instead of causing a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReplyCommentDTO(
            replyText = replyText ?: throw missingProperty("replyText", "replyText", reader),
             replyToUserId = replyToUserId,
             mentionRequest = mentionRequest,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReplyCommentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("replyText")
        stringAdapter.toJson(writer, value_.replyText)
        writer.name("replyToUserId")
        nullableStringAdapter.toJson(writer, value_.replyToUserId)
        writer.name("mentionRequest")
        nullableListOfMentionDetailsResponseDTOAdapter.toJson(writer, value_.mentionRequest)
        writer.endObject()
    }
}
