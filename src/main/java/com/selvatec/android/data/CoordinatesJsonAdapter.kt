/*
 * Converts Coordinates to and from a JSON object with required latitude and longitude numbers.
 * fromJson loops over the object's names and uses the options table to route each known name to
 * one shared double adapter. Unknown names are skipped along with their values. Once the object is
 * closed, both fields must have been seen. toJson writes latitude and then longitude, and it
 * refuses a null Coordinates.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {
    /**
     * Index 0 selects latitude and index 1 selects longitude in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    /**
     * A single primitive-double adapter serves both fields, even though the label passed here is
     * latitude.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(java.lang.Double.TYPE, emptySet(), "latitude")

    override fun toString(): String = "GeneratedJsonAdapter(Coordinates)"

    override fun fromJson(reader: JsonReader): Coordinates {
        reader.beginObject()
        var latitude: Double? = null
        var longitude: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }
                }

                // Handled in the same way as latitude; a JSON null throws instead of being kept.
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                }

                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws are evaluated in argument order, so if both keys are absent, as in {},
        // the error names latitude.
        return Coordinates(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        )
    }

    override fun toJson(writer: JsonWriter, coordinates: Coordinates?) {
        if (coordinates == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, coordinates.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, coordinates.longitude)
        writer.endObject()
    }
}
