/*
 * Reads and writes GetCountNewNotification as a JSON object with one notViewedCount key. fromJson
 * records in a bit mask whether that key was seen. If it was, the public constructor receives the
 * parsed value, even null. If not, a reflective constructor that applies the Kotlin default is
 * looked up once, cached and invoked.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GetCountNewNotificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetCountNewNotification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notViewedCount")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "notViewedCount")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetCountNewNotification").append(')')
    }

    /**
     * Cached across calls; two threads racing may each look it up, but they store equivalent
     * constructors.
     */
    @Volatile
    private var constructorRef: Constructor<GetCountNewNotification>? = null

    override fun fromJson(reader: JsonReader): GetCountNewNotification {
        var notViewedCount: Int? = null
        // All bits start set, and a set bit tells the defaults constructor to use the declared
        // default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notViewedCount = nullableIntAdapter.fromJson(reader)
                    // Bit 0 is cleared because the key was present, so -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return GetCountNewNotification(
                notViewedCount = notViewedCount,
            )
        } else {
            // Missing fields: go through the synthetic defaults constructor
            val localConstructorRef = constructorRef
            val constructorRef =
                localConstructorRef
                    ?: GetCountNewNotification::class.java
                        .getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also {
                            this.constructorRef = it
                        }
            // For input {} the mask stays -1 and bit 0 is set, so notViewedCount ends up 0 rather
            // than the local null.
            return constructorRef.newInstance(
                notViewedCount,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetCountNewNotification?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notViewedCount")
        nullableIntAdapter.toJson(writer, value_.notViewedCount)
        writer.endObject()
    }
}
