/*
 * Converts WaveResponse to and from JSON. fromJson reads the three keys and rejects JSON nulls and
 * a missing "data" key. It also records in a bit mask which of the two defaulted integers were
 * present. When both are present it calls the normal constructor. Otherwise it calls the Kotlin
 * default-argument constructor through reflection, which is looked up once and cached in
 * constructorRef. toJson always writes all three keys.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class WaveResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<WaveResponse>() {

    @Volatile
    private var constructorRef: Constructor<WaveResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("total",
            "pages",
            "data")

    /**
     * One non-null Int adapter serves both total and pages; the "totalWaves" argument only labels
     * the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "totalWaves")

    private val listOfReceivedWaveAdapter: JsonAdapter<List<ReceivedWave>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReceivedWave::class.java),
                    emptySet(), "waveList")

    override fun fromJson(reader: JsonReader): WaveResponse {
        // These zeros are only placeholders so that a value can be passed to the reflective
        // constructor. The mask, not this value, decides whether the default applies.
        var totalWaves: Int? = 0
        var pages: Int? = 0
        var waveList: List<ReceivedWave>? = null
        // Bit 0 stands for "total" and bit 1 for "pages". A set bit means the key was absent, so
        // the constructor should use the default. Starting at -1 sets every bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalWaves = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalWaves",
                            "total", reader)
                    // Clears bit 0 to record that "total" was read.
                    mask = mask and 1.inv()
                }
                1 -> {
                    pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages",
                            "pages", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // waveList has no default, so it gets no mask bit. Its absence is caught after
                    // the loop with missingProperty.
                    waveList = listOfReceivedWaveAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("waveList",
                                    "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, meaning both "total" and "pages" were read. For
        // example, with only "total" and "data" present, mask is -1 and ~1 = -2. The else branch
        // then runs and the constructor applies the default 0 for pages.
        return if (mask == -4) {
            WaveResponse(
                    totalWaves!!, pages!!, waveList
                            ?: throw Util.missingProperty("waveList", "data", reader)
            )
        } else {
            // Some defaulted properties were absent: the synthetic constructor fills them in per the mask.
            val localConstructor: Constructor<WaveResponse> = this.constructorRef
                    ?: WaveResponse::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                            List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The arguments follow the synthetic constructor's layout: the three properties, then
            // the mask, then null for the marker parameter.
            localConstructor.newInstance(
                    totalWaves,
                    pages,
                    waveList ?: throw Util.missingProperty("waveList", "data", reader),
                    mask,
                    null
            )
        }
    }

    /**
     * Writes all three keys in a fixed order. A null value_ is rejected rather than written as a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: WaveResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.totalWaves)
        writer.name("pages")
        intAdapter.toJson(writer, value_.pages)
        writer.name("data")
        listOfReceivedWaveAdapter.toJson(writer, value_.waveList)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(WaveResponse)")
    }
}
