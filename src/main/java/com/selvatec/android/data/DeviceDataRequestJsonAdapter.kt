/*
 * Turns a JSON object into a DeviceDataRequest and back through Moshi. It matches names by their
 * index in one fixed option list. fromJson gathers every value into locals and records in an int
 * mask which defaulted constructor parameters it saw. If all of them were seen, it calls the
 * primary constructor. Otherwise it calls the synthetic defaults constructor, which it finds by
 * reflection and caches in constructorRef. Required fields are checked only after the whole object
 * has been read, and toJson always writes all thirteen names in the option-list order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DeviceDataRequestJsonAdapter (moshi: Moshi) : JsonAdapter<DeviceDataRequest>() {
    /**
     * The position of each name here is the index selectName returns, so inserting or reordering a
     * name shifts every branch of the when in fromJson.
     */
    private val options = JsonReader.Options.of(
        "deviceId", "deviceType", "pushToken", "hostAppId", "hostAppVersion",
        "advertiserId", "regionCode", "deviceModel", "deviceManufacturer",
        "deviceName", "deviceOperatingSystemVersion", "deviceIdiom", "deviceLocale")

    /**
     * Used for deviceId through regionCode; fromJson turns any null result from it into an
     * unexpectedNull error, so a JSON null fails fast for these fields.
     */
    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    /**
     * Used only for the six fields from deviceModel to deviceLocale, whose results are stored as
     * read, null included.
     */
    private val nullableStringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceModel")

    // Cached constructor that takes the defaults mask and a marker argument
    @Volatile
    private var constructorRef: Constructor<DeviceDataRequest>? = null

    /**
     * The capacity of 39 is exactly the result's length: 21 characters for the prefix, 17 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("DeviceDataRequest")
        append(')')
    }
    override fun fromJson(reader: JsonReader): DeviceDataRequest {
        // Starts with every bit set; each defaulted parameter that is read clears bit 1 shl its
        // parameter index, so a bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask = -1
        var deviceId : String? = null
        var deviceType: String? = null
        var pushToken: String? = null
        var hostAppId: String? = null
        var hostAppVersion: String? = null

        var advertiserId : String? = null
        var regionCode: String? = null

        var deviceModel: String? = null
        var deviceManufacturer : String? = null
        var deviceName: String? = null
        var deviceOperatingSystemVersion: String? = null
        var deviceIdiom: String? = null
        var deviceLocale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name yields -1; a name repeated in the input simply overwrites the value
            // stored earlier.
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                }
                1 -> {
                    deviceType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                            "deviceType", reader)
                    // deviceType is parameter 1, hence bit 0x2; it is the only non-null field that
                    // has a mask bit.
                    mask = mask and 0x2.inv()
                }
                2 -> pushToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushToken",
                    "pushToken", reader)
                3 -> hostAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostAppId",
                    "hostAppId", reader)
                4 -> hostAppVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostAppVersion",
                    "hostAppVersion", reader)
                5 -> advertiserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advertiserId",
                    "advertiserId", reader)
                6 -> regionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionCode",
                    "regionCode", reader)

                7 -> {
                    deviceModel = nullableStringAdapter.fromJson(reader)
                    // Parameters 7 to 12 map to bits 0x80 through 0x1000; the bit is cleared even
                    // when the value read is null, so an explicit JSON null replaces the default.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    deviceManufacturer = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    deviceName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    deviceOperatingSystemVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    deviceIdiom = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    deviceLocale = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // The value is skipped along with the name so that the next hasNext and
                    // selectName start at the following name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was present: call the constructor directly
        if (mask == -8067) {
            if (deviceId == null) {
                throw Util.missingProperty("deviceId", "deviceId", reader)
            }
            // This cast cannot fail here, because bit 0x2 is cleared only after a non-null
            // deviceType has been stored.
            deviceType as String
            if (pushToken == null) {
                throw Util.missingProperty("pushToken", "pushToken", reader)
            }
            if (hostAppId == null) {
                throw Util.missingProperty("hostAppId", "hostAppId", reader)
            }
            if (hostAppVersion == null) {
                throw Util.missingProperty("hostAppVersion", "hostAppVersion", reader)
            }

            if(advertiserId == null){
                throw Util.missingProperty("advertiserId", "advertiserId", reader)
            }
            if(regionCode == null){
                throw Util.missingProperty("regionCode", "regionCode", reader)
            }
            // The six device fields are passed by position after the named arguments, in parameter
            // order 7 to 12.
            val result = DeviceDataRequest(deviceId = deviceId, deviceType = deviceType, pushToken = pushToken,
                hostAppId = hostAppId, hostAppVersion = hostAppVersion,
                advertiserId = advertiserId, regionCode = regionCode,
                deviceModel, deviceManufacturer, deviceName, deviceOperatingSystemVersion, deviceIdiom,
                deviceLocale
            )

            return result
        }
        // Some defaulted parameters are missing: use the defaults constructor with the mask
        val localConstructor: Constructor<DeviceDataRequest> = this.constructorRef
            ?: DeviceDataRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // These checks run after the lookup, so the reflective constructor is resolved and cached
        // even when a required field then turns out to be missing.
        if (deviceId == null) {
            throw Util.missingProperty("deviceId", "deviceId", reader)
        }
        if (pushToken == null) {
            throw Util.missingProperty("pushToken", "pushToken", reader)
        }
        if (hostAppId == null) {
            throw Util.missingProperty("hostAppId", "hostAppId", reader)
        }
        if (hostAppVersion == null) {
            throw Util.missingProperty("hostAppVersion", "hostAppVersion", reader)
        }
        if (advertiserId == null) {
            throw Util.missingProperty("advertiserId", "advertiserId", reader)
        }
        if (regionCode == null) {
            throw Util.missingProperty("regionCode", "regionCode", reader)
        }
        // The trailing null fills the marker parameter; bits still set for absent defaulted fields
        // make the constructor substitute their defaults, while bits for parameters without
        // defaults are not consulted.
        return localConstructor.newInstance(
            deviceId, deviceType, pushToken, hostAppId, hostAppVersion, advertiserId, regionCode,
            deviceModel, deviceManufacturer, deviceName, deviceOperatingSystemVersion, deviceIdiom,
            deviceLocale, mask, null
        )
    }

    /**
     * Accepts only non-null values; the message points callers to nullSafe() for writing a JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: DeviceDataRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when its value is null; whether a null appears in the output
        // follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("pushToken")
        stringAdapter.toJson(writer, value.pushToken)
        writer.name("hostAppId")
        stringAdapter.toJson(writer, value.hostAppId)
        writer.name("hostAppVersion")
        stringAdapter.toJson(writer, value.hostAppVersion)
        writer.name("advertiserId")
        stringAdapter.toJson(writer, value.advertiserId)
        writer.name("regionCode")
        stringAdapter.toJson(writer, value.regionCode)
        writer.name("deviceModel")
        nullableStringAdapter.toJson(writer, value.deviceModel)
        writer.name("deviceManufacturer")
        nullableStringAdapter.toJson(writer, value.deviceManufacturer)
        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value.deviceName)
        writer.name("deviceOperatingSystemVersion")
        nullableStringAdapter.toJson(writer, value.deviceOperatingSystemVersion)
        writer.name("deviceIdiom")
        nullableStringAdapter.toJson(writer, value.deviceIdiom)
        writer.name("deviceLocale")
        nullableStringAdapter.toJson(writer, value.deviceLocale)
        writer.endObject()
    }
}
