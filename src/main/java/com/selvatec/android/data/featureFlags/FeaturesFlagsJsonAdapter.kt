/*
 * Converts FeaturesFlags to and from a JSON object with the single known key "flags", passing that
 * key's value to a WeAre8Features adapter taken from the given Moshi. fromJson requires the key to
 * be present and non-null; toJson writes only that key.
 */
package com.selvatec.android.data.featureFlags

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeaturesFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturesFlags>() {

    private val options: JsonReader.Options = JsonReader.Options.of("flags")

    private val weAre8FeaturesAdapter: JsonAdapter<WeAre8Features> = moshi.adapter<WeAre8Features>(
        WeAre8Features::class.java, emptySet(), "featuresFlags"
    )

    override fun fromJson(reader: JsonReader): FeaturesFlags {
        var featuresFlags: WeAre8Features? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here; a repeated key overwrites the earlier value.
                0 -> featuresFlags = weAre8FeaturesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "featuresFlags", "flags", reader
                )
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "flags" key ends here with a thrown exception.
        return FeaturesFlags(featuresFlags = featuresFlags ?: throw Util.missingProperty(
            "featuresFlags", "flags", reader
        ))
    }

    override fun toJson(writer: JsonWriter, value: FeaturesFlags?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flags")
        weAre8FeaturesAdapter.toJson(writer, value.featuresFlags)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 + 13 ("FeaturesFlags") + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FeaturesFlags").append(')')
    }
}
