/*
 * Reads and writes CommentIdDto JSON objects by hand through Moshi's streaming JsonReader and
 * JsonWriter. It passes the commentId value to a nullable String adapter obtained from the shared
 * Moshi instance. While reading, fromJson notes whether the name appeared at all, because a
 * missing name must take the data class default while an explicit null must stay null. The
 * constructor for the defaults case is looked up once and cached in a volatile field shared by all
 * calls.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CommentIdDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentIdDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("commentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "commentId"
    )

    @Volatile
    private var constructorRef: Constructor<CommentIdDto>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CommentIdDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentIdDto {
        var commentId: String? = null
        // Every bit starts set, meaning "use the default"; bit 0 is cleared once commentId is
        // seen, even if its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With commentId present the mask is exactly 0xfffffffe, so the plain constructor is used;
        // for input {} the mask stays -1 and the defaults constructor below gives commentId = ""
        // instead of null.
        return if (mask0 == 0xfffffffe.toInt()) {
            CommentIdDto(
                commentId = commentId
            )
        } else {
            // Synthetic defaults constructor: (commentId, mask, marker)
            val localConstructor: Constructor<CommentIdDto> = this.constructorRef ?:
            CommentIdDto::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
                // The volatile write lets later calls reuse the lookup; two threads racing here
                // just repeat the same reflective lookup.
                this.constructorRef = it
            }
            localConstructor.newInstance(
                commentId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentIdDto?) {
        if (value_ == null) {
            // Null is rejected rather than written, so callers needing null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commentId")
        nullableStringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }
}
