/*
 * Reads and writes a Geolocation as a JSON object with numeric latitude and longitude, and both
 * are required. fromJson collects the two values in any order and skips other keys. After the
 * object closes, it throws missingProperty for an absent coordinate, while an explicit null throws
 * unexpectedNull at once. toJson always writes both keys.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GeolocationJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<Geolocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude","longitude")
    /**
     * A single primitive-double adapter serves both coordinates.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

    /**
     * The capacity of 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "Geolocation" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Geolocation").append(')') }

    override fun fromJson(reader: JsonReader): Geolocation {
        var latitude: Double? = null
        var longitude: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }

                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Discards an unknown key together with its whole value, nested content
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Geolocation(
            latitude = latitude ?: throw  Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw  Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Geolocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
