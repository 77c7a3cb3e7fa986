/*
 * Reads and writes ReportCommentDTO, whose two properties have default values. While reading, a
 * bit mask records which keys were present. When both keys appeared, the normal constructor runs.
 * Otherwise the Kotlin-generated defaults constructor is called reflectively with the mask, so
 * absent parameters take their declared defaults. The reflected constructor is looked up once and
 * cached in a volatile field shared across calls.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
@Suppress("unused_parameter")
class ReportCommentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReportCommentDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "creatorsContentId", "commentId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "creatorsContentId")

    /**
     * Volatile so that a constructor found on one thread is visible to other threads; a race only
     * causes a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReportCommentDTO>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReportCommentDTO").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ReportCommentDTO {
        reader.beginObject()
        var creatorsContentId: String? = null
        var commentId: String? = null
        // The mask starts with every bit set, and each cleared bit marks a parameter that was
        // supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    creatorsContentId = nullableStringAdapter.fromJson(reader)
                    // This clears bit 0 for creatorsContentId; bit 1 is cleared for commentId
                    // below.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    commentId = nullableStringAdapter.fromJson(reader)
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
        // Example: with both keys present, -1 & ~1 & ~2 = 0xfffffffc and the direct call applies;
        // with only commentId present the mask stays 0xfffffffe and the reflective branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ReportCommentDTO(
                creatorsContentId = creatorsContentId,
                commentId = commentId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ReportCommentDTO> = this.constructorRef ?:
            ReportCommentDTO::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter position, while the
            // set bits of the mask pick which arguments are replaced by their defaults.
            return localConstructor.newInstance(
                creatorsContentId,
                commentId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReportCommentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creatorsContentId")
        nullableStringAdapter.toJson(writer, value_.creatorsContentId)
        writer.name("commentId")
        nullableStringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }
}
