/*
 * Reads and writes GoogleUserDTO as a JSON object of fourteen named fields, handing each value to
 * a nested Moshi adapter chosen by its type. fromJson matches keys to options by index. It keeps
 * most values in a sixteen-slot array and the two required objects, deviceInfo and phoneNumber, in
 * locals. It then builds the object either through the primary constructor or through a
 * reflectively found synthetic constructor that also takes a default mask and a marker argument.
 * That constructor lookup is cached in constructorRef, and toJson writes the same fourteen keys in
 * the same order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class GoogleUserDTOJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleUserDTO>() {

    /**
     * Key order fixes the index selectName returns, and the branches in fromJson depend on it:
     * index n is the nth name here, so inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "googleId", "emailAddress", "password", "deviceInfo", "firstName", "lastName",
        "gender", "username", "birthday", "optInEmailNotifications", "ipAddressConsent",
        "phoneNumber", "signedUpReferralCode", "parentalPermission"
    )

    /**
     * One String adapter serves all nine string fields. The last argument only names a field for
     * Moshi's error reporting.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "googleId")

    private val deviceDataRequestAdapter: JsonAdapter<DeviceDataRequest> =
        moshi.adapter(DeviceDataRequest::class.java, emptySet(), "deviceInfo")

    /**
     * javaObjectType asks for java.lang.Boolean, so the adapter can yield null for the three
     * optional flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "optInEmailNotifications")

    private val phoneNumberDtoAdapter: JsonAdapter<PhoneNumberDto> =
        moshi.adapter(PhoneNumberDto::class.java, emptySet(), "phoneNumber")

    @Volatile
    private var constructorRef: Constructor<GoogleUserDTO>? = null

    override fun toString(): String {
        // Capacity 35 is exactly the result's length: 21 for the prefix, 13 for GoogleUserDTO and
        // 1 for the closing parenthesis.
        val builder = StringBuilder(35)
        builder.append("GeneratedJsonAdapter(")
        builder.append("GoogleUserDTO")
        builder.append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): GoogleUserDTO {
        reader.beginObject()
        // Slots 0 to 13 mirror the constructor's fourteen parameters. Slot 14 takes the default
        // mask and slot 15 the marker argument of the synthetic constructor.
        val values = arrayOfNulls<Any>(16)
        var deviceInfo: DeviceDataRequest? = null
        var phoneNumber: PhoneNumberDto? = null
        // Default mask for the synthetic constructor; bit 13 is cleared once parentalPermission is read
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> values[0] = this.nullableStringAdapter.fromJson(reader)
                1 -> values[1] = this.nullableStringAdapter.fromJson(reader)
                2 -> values[2] = this.nullableStringAdapter.fromJson(reader)
                // An explicit JSON null fails here at once, while an absent key is caught only
                // after endObject as a missing property.
                3 -> {
                    deviceInfo = deviceDataRequestAdapter.fromJson(reader)
                    if (deviceInfo == null) {
                        throw Util.unexpectedNull(
                            "deviceInfo", "deviceInfo",
                            reader
                        )
                    }
                }
                4 -> values[4] = this.nullableStringAdapter.fromJson(reader)
                5 -> values[5] = this.nullableStringAdapter.fromJson(reader)
                6 -> values[6] = this.nullableStringAdapter.fromJson(reader)
                7 -> values[7] = this.nullableStringAdapter.fromJson(reader)
                8 -> values[8] = this.nullableStringAdapter.fromJson(reader)
                9 -> values[9] = this.nullableBooleanAdapter.fromJson(reader)
                10 -> values[10] = this.nullableBooleanAdapter.fromJson(reader)
                11 -> {
                    phoneNumber = phoneNumberDtoAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull(
                            "phoneNumber", "phoneNumber",
                            reader
                        )
                    }
                }
                12 -> values[12] = this.nullableStringAdapter.fromJson(reader)
                13 -> {
                    values[13] = this.nullableBooleanAdapter.fromJson(reader)
                    // -8193 is -1 with bit 8192 (1 shl 13) cleared.
                    i = -8193
                }
            }
        }
        reader.endObject()
        // Only two masks occur. -8193 means parentalPermission was present, and the primary
        // constructor takes the collected values directly; -1 sends construction through the
        // cached synthetic constructor below.
        if (i == -8193) {
            if (deviceInfo == null) {
                throw Util.missingProperty("deviceInfo", "deviceInfo", reader)
            } else if (phoneNumber == null) {
                throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
            } else {
                return GoogleUserDTO(
                    values[0] as String?,
                    values[1] as String?,
                    values[2] as String?,
                    deviceInfo,
                    values[4] as String?,
                    values[5] as String?,
                    values[6] as String?,
                    values[7] as String?,
                    values[8] as String?,
                    values[9] as Boolean?,
                    values[10] as Boolean?,
                    phoneNumber,
                    values[12] as String?,
                    values[13] as Boolean?
                )
            }

        } else {

            var constructorRef = this.constructorRef
            if (constructorRef == null) {

                // The parameter types must match the synthetic constructor exactly: the fourteen
                // property types, then Int for the mask and the marker class. javaObjectType
                // matches the nullable Boolean parameters.
                constructorRef = GoogleUserDTO::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    DeviceDataRequest::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    PhoneNumberDto::class.java, String::class.java, Boolean::class.javaObjectType,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            var instance = if (deviceInfo == null) {
                throw Util.missingProperty("deviceInfo", "deviceInfo", reader)
            } else {
                if (phoneNumber == null) {
                    throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
                } else {
                    // The two required objects enter the array only here, after their null checks,
                    // filling slots 3 and 11 that stayed null while reading.
                    values[3] = deviceInfo
                    values[11] = phoneNumber
                    // In this branch the mask is always -1, and slot 15 carries the null marker
                    // argument.
                    values[14] = i
                    values[15] = null
                    constructorRef!!.newInstance(*values)
                }
            }
            return instance as GoogleUserDTO
        }
    }

    /**
     * Writes every field in options order under its JSON key, so the property email goes out as
     * emailAddress.
     */
    override fun toJson(writer: JsonWriter, value: GoogleUserDTO?) {
        if (value != null) {
            writer.beginObject()
            writer.name("googleId")
            this.nullableStringAdapter.toJson(writer, value.googleId)
            writer.name("emailAddress")
            this.nullableStringAdapter.toJson(writer, value.email)
            writer.name("password")
            this.nullableStringAdapter.toJson(writer, value.password)
            writer.name("deviceInfo")
            deviceDataRequestAdapter.toJson(writer, value.deviceInfo)
            writer.name("firstName")
            this.nullableStringAdapter.toJson(writer, value.firstName)
            writer.name("lastName")
            this.nullableStringAdapter.toJson(writer, value.lastName)
            writer.name("gender")
            this.nullableStringAdapter.toJson(writer, value.gender)
            writer.name("username")
            this.nullableStringAdapter.toJson(writer, value.username)
            writer.name("birthday")
            this.nullableStringAdapter.toJson(writer, value.birthday)
            writer.name("optInEmailNotifications")
            this.nullableBooleanAdapter.toJson(writer, value.optInEmailNotifications)
            writer.name("ipAddressConsent")
            this.nullableBooleanAdapter.toJson(writer, value.ipAddressConsent)
            writer.name("phoneNumber")
            phoneNumberDtoAdapter.toJson(writer, value.phoneNumber)
            writer.name("signedUpReferralCode")
            this.nullableStringAdapter.toJson(writer, value.signedUpReferralCode)
            writer.name("parentalPermission")
            this.nullableBooleanAdapter.toJson(writer, value.parentalPermission)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

}
