/*
 * Reads and writes Preview as a JSON object of six optional strings, all handled by one nullable
 * String adapter from Moshi. fromJson collects the recognized keys into locals and clears one bit
 * of mask0 per key. It then builds the object directly when all six keys were seen, or through
 * Preview's synthetic defaults constructor otherwise. That constructor is looked up once and
 * cached in constructorRef, and toJson emits the six keys in declaration order.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Preview>() {
    /**
     * This order must match the when indexes 0 to 5 in fromJson and the order of the constructor
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "domain", "faviconUri", "imageUri",
        "title", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "description")

    /**
     * Caches the reflective handle to the constructor that takes six strings, the mask and a
     * DefaultConstructorMarker.
     */
    @Volatile
    private var constructorRef: Constructor<Preview>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Preview").append(')')
    }

    override fun fromJson(reader: JsonReader): Preview {
        var description: String? = null
        var domain: String? = null
        var faviconKey: String? = null
        var imageKey: String? = null
        var title: String? = null
        var url: String? = null
        // Bit i is cleared when the key at options index i is read. For example, reading only
        // title and url leaves 0xffffffcf, with bits 0 to 3 still set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, so extra fields do not make
            // parsing fail.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    domain = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    faviconKey = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    imageKey = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits cleared, which means every key appeared. Every Preview
        // default is null, so a missing key and an explicit null give the same field value on both
        // paths.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Preview(description, domain, faviconKey, imageKey, title, url)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Preview> = this.constructorRef ?:
                Preview::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also{ this.constructorRef = it }
            // Set bits in mask0 tell the defaults constructor which arguments to replace with
            // defaults; the trailing null is the marker argument.
            return localConstructor.newInstance(description, domain, faviconKey, imageKey, title, url,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Preview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        // Null properties go through the nullable adapter. With Moshi's default writer settings,
        // the name and its null value are then left out unless serializeNulls is enabled.
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("domain")
        this.nullableStringAdapter.toJson(writer, value_.domain)
        writer.name("faviconUri")
        this.nullableStringAdapter.toJson(writer, value_.faviconKey)
        writer.name("imageUri")
        this.nullableStringAdapter.toJson(writer, value_.imageKey)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
