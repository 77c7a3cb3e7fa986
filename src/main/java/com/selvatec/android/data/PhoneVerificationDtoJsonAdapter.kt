/*
 * Converts PhoneVerificationDto to and from a JSON object with the keys phoneNumber and
 * deviceInfo. Each value is handed to an adapter taken from the Moshi instance at construction.
 * fromJson fills two locals while it scans keys in any order and then builds the object. toJson
 * always writes both keys in a fixed order. Both properties are nullable, so a missing key leaves
 * its property null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class PhoneVerificationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneVerificationDto>() {
    /**
     * The order of the names sets what selectName returns: 0 is phoneNumber and 1 is deviceInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "deviceInfo")

    private val nullablePhoneNumberDtoAdapter: JsonAdapter<PhoneNumberDto?> =
        moshi.adapter<PhoneNumberDto?>(PhoneNumberDto::class.java, emptySet(), "phoneNumber")

    private val nullableDeviceDataRequestAdapter: JsonAdapter<DeviceDataRequest?> =
        moshi.adapter<DeviceDataRequest?>(DeviceDataRequest::class.java, emptySet(),
            "deviceInfo")

    /**
     * Capacity 42 is the exact length of the result: 21 characters of prefix, 20 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PhoneVerificationDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PhoneVerificationDto {
        var phoneNumber: PhoneNumberDto? = null
        var deviceInfo: DeviceDataRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // phoneNumber
                    phoneNumber = nullablePhoneNumberDtoAdapter.fromJson(reader)
                }

                1 -> {
                    // deviceInfo
                    deviceInfo = nullableDeviceDataRequestAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhoneVerificationDto(
            phoneNumber = phoneNumber,
            deviceInfo = deviceInfo,
        )
    }

    override fun toJson(writer: JsonWriter, value: PhoneVerificationDto?) {
        if (value == null) {
            // This adapter always requires a non-null object; null values must go through a
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        nullablePhoneNumberDtoAdapter.toJson(writer, value.phoneNumber)
        writer.name("deviceInfo")
        nullableDeviceDataRequestAdapter.toJson(writer, value.deviceInfo)
        writer.endObject()
    }
}
