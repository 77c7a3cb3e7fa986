/*
 * Reads and writes ExternalLink as a JSON object with string fields "title" and "url". While
 * parsing, each recognised field is stored and its bit cleared in a mask. Afterwards the mask
 * picks the constructor. When every field was present, the plain constructor is used. When any
 * field was missing, Kotlin's default-argument constructor is used instead; it is looked up by
 * reflection once and then cached.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class ExternalLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Cached reflective constructor, volatile so other threads see it once it is set; two threads
     * racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExternalLink>? = null

    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ExternalLink").append(')')
        }

    public override fun fromJson(reader: JsonReader): ExternalLink {
        var title: String? = null
        var url: String? = null
        // Each property read clears its bit; properties left set fall back to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for either field throws here rather than falling back
                    // to a default.
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                        reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url",
                        reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both fields were read; if only title appeared,
        // mask0 is -2 and the else branch runs.
        if (mask0 == -4) {
            return ExternalLink(
                title = title as String,
                url = url as String,
            )
        } else {
            // The mask goes in as the Int argument and the trailing null fills the marker
            // parameter, so the constructor supplies defaults for every field whose bit is still
            // set.
            val localConstructor: Constructor<ExternalLink> = this.constructorRef
                ?: ExternalLink::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                title,
                url,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: ExternalLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
