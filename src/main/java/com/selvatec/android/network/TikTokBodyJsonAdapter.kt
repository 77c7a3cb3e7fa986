/*
 * Moshi adapter for TikTokBody that reads and writes the keys open_id, access_token and fields.
 * While parsing, fromJson collects each value and tracks in a bitmask whether the defaulted fields
 * property was seen. If it was seen, the primary constructor is called. Otherwise a cached
 * reflective default-argument constructor is called, so Kotlin supplies the default list. toJson
 * writes all three keys in a fixed order.
 */
package com.selvatec.android.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TikTokBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TikTokBody>() {
    /**
     * The key order sets the selectName results: 0 for open_id, 1 for access_token and 2 for
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open_id",
        "access_token", "fields")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "openId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "fields")

    @Volatile
    private var constructorRef: Constructor<TikTokBody>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TikTokBody").append(')')
    }

    override fun fromJson(reader: JsonReader): TikTokBody {
        var openId: String? = null
        var accessToken: String? = null
        var fields: List<String>? = null
        // Bit 2 stands for fields still needing its default. Reading fields clears it, so -1 and
        // 4.inv() gives -5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any of the three keys throws, rather than falling
                    // back to a default.
                    openId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId",
                            "open_id", reader)
                }
                1 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                        "access_token", reader)
                }
                2 -> {
                    fields = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
                            "fields", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -5 means fields was present, so every argument is known and the plain constructor works.
        if (mask0 == -5) {
            return TikTokBody(
                openId = openId ?: throw Util.missingProperty("openId", "open_id", reader),
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                fields = fields as List<String>
            )
        } else {
            // Here fields was absent. Its null is passed with mask0 = -1 to the synthetic
            // constructor, which applies the listOf("display_name") default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            (TikTokBody::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            })
            return localConstructor.newInstance(
                openId ?: throw Util.missingProperty("openId", "open_id", reader),
                accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                fields,
                mask0,
                null as DefaultConstructorMarker?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TikTokBody?) {
        // A null value is rejected here; nullable writes need the adapter wrapped in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("open_id")
        stringAdapter.toJson(writer, value_.openId)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("fields")
        listOfStringAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
