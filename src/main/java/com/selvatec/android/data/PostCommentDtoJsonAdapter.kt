/*
 * Converts PostCommentDto to and from JSON while keeping its Kotlin default values. fromJson
 * records in a bit mask which of the three keys it has seen. When all three were seen, it calls
 * the constructor directly. Otherwise it uses Kotlin's default-argument constructor through
 * reflection and passes the mask, so omitted properties get their defaults. toJson always writes
 * all three keys.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class PostCommentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("creatorsContentId", "comment", "mentionRequest")

    /**
     * Shared by creatorsContentId and comment, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "creatorsContentId")

    private val nullableListOfMentionDetailsResponseDTOAdapter:
        JsonAdapter<List<MentionDetailsResponseDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MentionDetailsResponseDTO::class.java),
            emptySet(),
            "mentionRequest")

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the type name and one parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PostCommentDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PostCommentDto {
        var creatorsContentId: String? = null
        var comment: String? = null
        var mentionRequest: List<MentionDetailsResponseDTO>? = null
        // Starts with every bit set. Bit 0, 1 or 2 is cleared when creatorsContentId, comment or
        // mentionRequest is read, even if its JSON value is null, so an explicit null is kept and
        // not replaced by the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // creatorsContentId
                    creatorsContentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    // comment
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    // mentionRequest
                    mentionRequest = nullableListOfMentionDetailsResponseDTOAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // 0xfffffff8 is -1 with the low three bits cleared. For example, if only comment arrives,
        // mask0 is 0xfffffffd, bits 0 and 2 stay set, and the else branch gives creatorsContentId
        // an empty string and mentionRequest an empty list.
        reader.endObject()
        // All three properties present: call the primary constructor directly
        return if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            PostCommentDto(
                creatorsContentId = creatorsContentId,
                comment = comment,
                mentionRequest = mentionRequest,
            )
        } else {
            // This constructor takes the three values, the int mask and a marker argument passed
            // as null. It is looked up once and then reused from constructorRef.
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<PostCommentDto> = this.constructorRef ?:
                PostCommentDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                creatorsContentId,
                comment,
                mentionRequest,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PostCommentDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creatorsContentId")
        nullableStringAdapter.toJson(writer, value.creatorsContentId)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("mentionRequest")
        nullableListOfMentionDetailsResponseDTOAdapter.toJson(writer, value.mentionRequest)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; concurrent first
     * calls may each look it up before one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<PostCommentDto>? = null
}
