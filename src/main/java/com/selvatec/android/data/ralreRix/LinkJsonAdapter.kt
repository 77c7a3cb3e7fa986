/*
 * Converts Link to and from a JSON object with the keys originalUrl, preview and shortLinkUrl,
 * handing each value to a String or Preview adapter taken from the Moshi instance. fromJson
 * records in a bitmask which keys appeared. It then calls either the primary constructor or, when
 * keys are missing, a reflective defaults constructor cached in constructorRef. toJson always
 * writes the three keys in a fixed order.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Link>() {
    /**
     * selectName returns the index into this list (0, 1 or 2), or -1 for an unrecognized key, and
     * the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalUrl", "preview", "shortLinkUrl")

    /**
     * One nullable String adapter serves both originalUrl and shortLinkUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "originalUrl")

    private val nullablePreviewAdapter: JsonAdapter<Preview?> = moshi.adapter(Preview::class.java, emptySet(),
        "preview")

    @Volatile
    private var constructorRef: Constructor<Link>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Link").append(')')
    }

    override fun fromJson(reader: JsonReader): Link {
        var originalUrl: String? = null
        var preview: Preview? = null
        var shortLinkUrl: String? = null
        // All bits start set. Bit 0, 1 or 2 is cleared when originalUrl, preview or shortLinkUrl
        // is read, even if its value is JSON null. If a key repeats, the later value overwrites
        // the earlier one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    originalUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    preview = this.nullablePreviewAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shortLinkUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every key was present. For example,
        // with only preview present mask0 is 0xfffffffd: bits 0 and 2 stay set, and the defaults
        // constructor fills originalUrl and shortLinkUrl with Link's defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Link(originalUrl, preview, shortLinkUrl)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Link> = this.constructorRef ?:
                Link::class.java.getDeclaredConstructor(String::class.java, Preview::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also{ this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(originalUrl, preview, shortLinkUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Link?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalUrl")
        this.nullableStringAdapter.toJson(writer, value_.originalUrl)
        writer.name("preview")
        this.nullablePreviewAdapter.toJson(writer, value_.preview)
        writer.name("shortLinkUrl")
        // The shortLinkId property is written under the JSON name shortLinkUrl, the same key that
        // fromJson reads into the third constructor argument.
        this.nullableStringAdapter.toJson(writer, value_.shortLinkId)
        writer.endObject()
    }
}
