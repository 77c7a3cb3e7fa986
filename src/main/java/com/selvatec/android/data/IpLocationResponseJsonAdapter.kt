/*
 * Converts between JSON objects and IpLocationResponse values using Moshi's streaming reader and
 * writer. fromJson walks the object once and matches each key against a fixed name table. It sends
 * the value to a shared nullable String adapter or to a Location adapter. toJson writes the same
 * twelve keys back in table order. Both adapters are looked up once, at construction, and reused
 * for every call. Every field is optional.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IpLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IpLocationResponse>() {
    /**
     * Index order here is the contract with the when branches in fromJson: position 0 is "ip",
     * stored as ipAddress, and position 1 is "type", stored as ipType, so inserting or reordering
     * a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ip",
        "type",
        "continentCode",
        "countryCode",
        "countryName",
        "regionCode",
        "regionName",
        "city",
        "zip",
        "latitude",
        "longitude",
        "location")

    /**
     * One String adapter serves all eleven text fields, including latitude and longitude, which
     * are kept as strings rather than numbers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ipAddress")

    /**
     * The nested "location" object is handed to whatever adapter Moshi resolves for Location.
     */
    private val nullableLocationAdapter: JsonAdapter<Location?> =
            moshi.adapter(Location::class.java, emptySet(), "location")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("IpLocationResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): IpLocationResponse {
        var ipAddress: String? = null
        var ipType: String? = null
        var continentCode: String? = null
        var countryCode: String? = null
        var countryName: String? = null
        var regionCode: String? = null
        var regionName: String? = null
        var city: String? = null
        var zip: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var location: Location? = null

        // beginObject throws when the next token is not an object, so a top-level JSON null or
        // array fails instead of producing a response.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields a known key's index or -1; a key repeated in the input overwrites
            // the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> ipAddress = nullableStringAdapter.fromJson(reader)
                1 -> ipType = nullableStringAdapter.fromJson(reader)
                2 -> continentCode = nullableStringAdapter.fromJson(reader)
                3 -> countryCode = nullableStringAdapter.fromJson(reader)
                4 -> countryName = nullableStringAdapter.fromJson(reader)
                5 -> regionCode = nullableStringAdapter.fromJson(reader)
                6 -> regionName = nullableStringAdapter.fromJson(reader)
                7 -> city = nullableStringAdapter.fromJson(reader)
                8 -> zip = nullableStringAdapter.fromJson(reader)
                9 -> latitude = nullableStringAdapter.fromJson(reader)
                10 -> longitude = nullableStringAdapter.fromJson(reader)
                11 -> location = nullableLocationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their variable null, e.g. {"city":"Paris"} gives a response whose
        // other eleven fields are null.
        return IpLocationResponse(
            ipAddress = ipAddress,
            ipType = ipType,
            continentCode = continentCode,
            countryCode = countryCode,
            countryName = countryName,
            regionCode = regionCode,
            regionName = regionName,
            city = city,
            zip = zip,
            latitude = latitude,
            longitude = longitude,
            location = location
            )
    }

    /**
     * A null response is refused outright instead of being written as JSON null, hence the message
     * pointing to nullSafe.
     */
    override fun toJson(writer: JsonWriter, response: IpLocationResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null field values still go to the String adapter, and the writer's serializeNulls
        // setting decides whether that name/value pair appears in the output.
        writer.name("ip")
        nullableStringAdapter.toJson(writer, response.ipAddress)
        writer.name("type")
        nullableStringAdapter.toJson(writer, response.ipType)
        writer.name("continentCode")
        nullableStringAdapter.toJson(writer, response.continentCode)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, response.countryCode)
        writer.name("countryName")
        nullableStringAdapter.toJson(writer, response.countryName)
        writer.name("regionCode")
        nullableStringAdapter.toJson(writer, response.regionCode)
        writer.name("regionName")
        nullableStringAdapter.toJson(writer, response.regionName)
        writer.name("city")
        nullableStringAdapter.toJson(writer, response.city)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, response.zip)
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, response.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, response.longitude)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, response.location)
        writer.endObject()
    }

}
