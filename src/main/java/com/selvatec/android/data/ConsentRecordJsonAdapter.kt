/*
 * Reads and writes ConsentRecord as a flat JSON object of six string fields. Reading stores each
 * field in a local, rejects JSON nulls and skips unknown keys. A bitmask records whether os and
 * browser were read, because those two may be absent. When both are present, the ordinary
 * constructor runs. Otherwise a constructor found by reflection receives the mask, so the absent
 * parameters take their Kotlin default values. Writing always emits all six keys in a fixed order
 * through one shared String adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ConsentRecordJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentRecord>() {

    private val options: Options = Options.of(
        "place", "advertiserId", "os", "deviceId", "browser", "dateTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "place"
    )

    @Volatile
    private var constructorRef: Constructor<ConsentRecord>? = null


    override fun fromJson(reader: JsonReader): ConsentRecord {
        var place: String? = null
        var advertiserId: String? = null
        var os: String? = null
        var deviceId: String? = null
        var browser: String? = null
        var dateTime: String? = null

        // All bits set means nothing is supplied yet. Reading os clears the bit worth 4 (parameter
        // index 2), and reading browser clears the bit worth 16 (index 4). Every other bit stays
        // set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    place = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("place", "place", reader)
                }
                1 -> {
                    advertiserId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertiserId", "advertiserId", reader)
                }
                2 -> {
                    os = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("os", "os", reader)
                    // 0 - 4 - 1 is -5, which is ~4, so this clears only the os bit.
                    mask = mask and 0 - 4 - 1
                }
                3 -> {
                    deviceId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("deviceId", "deviceId", reader)
                }
                4 -> {
                    browser = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("browser", "browser", reader)
                    mask = mask and 0 - 16 - 1
                }
                5 -> {
                    dateTime = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("dateTime", "dateTime", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // ~0 - 4 - 16 is -21, the starting mask with both the os and browser bits cleared. This
        // branch therefore runs only when both keys were read with non-null values, which is what
        // makes the casts below hold.
        if (mask == 0.inv() - 4 - 16) {
            return ConsentRecord(
                place = place ?: throw missingProperty("place", "place", reader),
                advertiserId = advertiserId ?: throw missingProperty("advertiserId", "advertiserId", reader),
                os = os as String,
                deviceId = deviceId ?: throw missingProperty("deviceId", "deviceId", reader),
                browser = browser as String,
                dateTime = dateTime ?: throw missingProperty("dateTime", "dateTime", reader)
            )
        } else {
            // Example: with os present and browser absent, the mask is -5, not -21, so this path
            // runs. The 16 bit, still set, makes Kotlin's default-argument constructor use
            // browser's default. os is used as read, and the null passed for browser only fills
            // the defaulted slot.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ConsentRecord> = this.constructorRef ?:
                ConsentRecord::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required fields are still checked here, in parameter order, so the first missing one
            // among place, advertiserId, deviceId and dateTime is the one the exception names.
            return localConstructor.newInstance(
                place ?: throw missingProperty("place", "place", reader),
                advertiserId ?: throw missingProperty("advertiserId", "advertiserId", reader),
                os,
                deviceId ?: throw missingProperty("deviceId", "deviceId", reader),
                browser,
                dateTime ?: throw missingProperty("dateTime", "dateTime", reader),
                mask,
                null // DefaultConstructorMarker
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: ConsentRecord?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every key is written, even the two that are optional on reading. Output read back by
        // this adapter therefore always takes the direct-constructor branch.
        writer.beginObject()
        writer.name("place")
        stringAdapter.toJson(writer, value_.place)
        writer.name("advertiserId")
        stringAdapter.toJson(writer, value_.advertiserId)
        writer.name("os")
        stringAdapter.toJson(writer, value_.os)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("browser")
        stringAdapter.toJson(writer, value_.browser)
        writer.name("dateTime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.endObject()
    }

    /**
     * The capacity of 35 is 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ConsentRecord").append(')')
    }

}
