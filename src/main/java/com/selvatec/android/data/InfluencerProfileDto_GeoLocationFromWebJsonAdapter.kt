/*
 * Serialises GeoLocationFromWeb as a JSON object of six text fields plus a nested coordinates
 * object. The text fields go through one shared nullable String adapter. Coordinates is handed to
 * the adapter obtained from the same Moshi instance, so the nested object's format is whatever
 * that adapter defines. Reading accepts keys in any order and skips unknown ones, while writing
 * emits all seven keys in the options order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for [InfluencerProfileDto.GeoLocationFromWeb].
 */
class InfluencerProfileDto_GeoLocationFromWebJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.GeoLocationFromWeb>() {
    /**
     * selectName returns the position in this list, so index 2 is coordinates and is routed to the
     * Coordinates adapter in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("continentCode", "continentName", "coordinates", "countryCode", "countryName", "regionCode", "regionName")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "continentCode")
    /**
     * This adapter is resolved once, in the constructor. If the Moshi instance cannot build a
     * Coordinates adapter, constructing this adapter fails.
     */
    private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
        moshi.adapter(Coordinates::class.java, emptySet<Annotation>(), "coordinates")

    /**
     * 61 = 21 + 39 for the type name + 1.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("InfluencerProfileDto.GeoLocationFromWeb").append(')')
    }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.GeoLocationFromWeb {
        reader.beginObject()
        var continentCode: String? = null
        var continentName: String? = null
        var coordinates: Coordinates? = null
        var countryCode: String? = null
        var countryName: String? = null
        var regionCode: String? = null
        var regionName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> continentCode = nullableStringAdapter.fromJson(reader)
                1 -> continentName = nullableStringAdapter.fromJson(reader)
                // The nested adapter consumes the whole coordinates value, which leaves the reader
                // at the next key of this object.
                2 -> coordinates = nullableCoordinatesAdapter.fromJson(reader)
                3 -> countryCode = nullableStringAdapter.fromJson(reader)
                4 -> countryName = nullableStringAdapter.fromJson(reader)
                5 -> regionCode = nullableStringAdapter.fromJson(reader)
                6 -> regionName = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return InfluencerProfileDto.GeoLocationFromWeb(
            continentCode = continentCode,
            continentName = continentName,
            coordinates = coordinates,
            countryCode = countryCode,
            countryName = countryName,
            regionCode = regionCode,
            regionName = regionName,
        )
    }

    /**
     * Every property is written even when it is null, and each null goes through the writer's null
     * handling rather than being dropped here.
     */
    override fun toJson(writer: JsonWriter, web: InfluencerProfileDto.GeoLocationFromWeb?) {
        if (web == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("continentCode")
        nullableStringAdapter.toJson(writer, web.continentCode)
        writer.name("continentName")
        nullableStringAdapter.toJson(writer, web.continentName)
        writer.name("coordinates")
        nullableCoordinatesAdapter.toJson(writer, web.coordinates)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, web.countryCode)
        writer.name("countryName")
        nullableStringAdapter.toJson(writer, web.countryName)
        writer.name("regionCode")
        nullableStringAdapter.toJson(writer, web.regionCode)
        writer.name("regionName")
        nullableStringAdapter.toJson(writer, web.regionName)
        writer.endObject()
    }
}
