/*
 * Converts CreateUserDto to and from JSON through Moshi. toJson writes all thirteen keys in a
 * fixed order, passing each value to a per-type child adapter that is built once in the
 * constructor. fromJson gathers keys in any order into locals and rejects a null or absent
 * deviceInfo or phoneNumber. It also uses a bitmask to record whether parentalPermission appeared,
 * and that choice decides between the primary constructor and a cached reflective default-argument
 * constructor.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

/**
 * Child adapters are resolved from the given Moshi once, here, and reused for every read and
 * write.
 */
class CreateUserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateUserDto>() {

    /**
     * Each name's position in this list is the index that selectName returns, so the when branches
     * in fromJson depend on this order. Inserting or reordering names means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "emailAddress",
        "password",
        "deviceInfo",
        "firstName",
        "lastName",
        "gender",
        "username",
        "birthday",
        "optInEmailNotifications",
        "ipAddressConsent",
        "phoneNumber",
        "signedUpReferralCode",
        "parentalPermission"
    )

    /**
     * Shared by all eight String? fields in both directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val nonNullDeviceInfoAdapter: JsonAdapter<DeviceDataRequest> =
        moshi.adapter(DeviceDataRequest::class.java, emptySet(), "deviceInfo")

    /**
     * Uses the boxed Boolean type so the three Boolean? fields can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "optInEmailNotifications")

    private val nonNullPhoneNumberAdapter: JsonAdapter<PhoneNumberDto> =
        moshi.adapter(PhoneNumberDto::class.java, emptySet(), "phoneNumber")

    @Volatile
    private var constructorRef: Constructor<CreateUserDto>? = null

    override fun toJson(writer: JsonWriter, value_: CreateUserDto?) {
        if (value_ == null) {
            // A null top-level value is refused here, and callers who want null output wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value_.let { v ->
            writer.name("emailAddress")
            nullableStringAdapter.toJson(writer, v.email)

            writer.name("password")
            nullableStringAdapter.toJson(writer, v.password)

            writer.name("deviceInfo")
            nonNullDeviceInfoAdapter.toJson(writer, v.deviceInfo)

            writer.name("firstName")
            nullableStringAdapter.toJson(writer, v.firstName)

            writer.name("lastName")
            nullableStringAdapter.toJson(writer, v.lastName)

            writer.name("gender")
            nullableStringAdapter.toJson(writer, v.gender)

            writer.name("username")
            nullableStringAdapter.toJson(writer, v.username)

            writer.name("birthday")
            nullableStringAdapter.toJson(writer, v.birthday)

            writer.name("optInEmailNotifications")
            nullableBooleanAdapter.toJson(writer, v.optInEmailNotifications)

            writer.name("ipAddressConsent")
            nullableBooleanAdapter.toJson(writer, v.ipAddressConsent)

            writer.name("phoneNumber")
            nonNullPhoneNumberAdapter.toJson(writer, v.phoneNumber)

            writer.name("signedUpReferralCode")
            nullableStringAdapter.toJson(writer, v.signedUpReferralCode)

            writer.name("parentalPermission")
            nullableBooleanAdapter.toJson(writer, v.parentalPermission)
        }
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreateUserDto {
        var email: String? = null
        var password: String? = null
        var deviceInfo: DeviceDataRequest? = null
        var firstName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var username: String? = null
        var birthday: String? = null
        var optIn: Boolean? = null
        var ipConsent: Boolean? = null
        var phoneNumber: PhoneNumberDto? = null
        var signedUpReferralCode: String? = null
        var parentalPermission: Boolean? = null

        // Bit 12 stands for parentalPermission, the thirteenth and only defaulted constructor
        // parameter. Starting at -1 leaves every bit set, which means "use the default", and
        // reading the key clears bit 12.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> password = nullableStringAdapter.fromJson(reader)
                2 -> {
                    deviceInfo = nonNullDeviceInfoAdapter.fromJson(reader)
                    // An explicit JSON null for deviceInfo fails at once with unexpectedNull,
                    // while a missing key is caught after the loop by missingProperty.
                    deviceInfo ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
                }
                3 -> firstName = nullableStringAdapter.fromJson(reader)
                4 -> lastName = nullableStringAdapter.fromJson(reader)
                5 -> gender = nullableStringAdapter.fromJson(reader)
                6 -> username = nullableStringAdapter.fromJson(reader)
                7 -> birthday = nullableStringAdapter.fromJson(reader)
                8 -> optIn = nullableBooleanAdapter.fromJson(reader)
                9 -> ipConsent = nullableBooleanAdapter.fromJson(reader)
                10 -> {
                    phoneNumber = nonNullPhoneNumberAdapter.fromJson(reader)
                    phoneNumber
                        ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                }
                11 -> signedUpReferralCode = nullableStringAdapter.fromJson(reader)
                12 -> {
                    parentalPermission = nullableBooleanAdapter.fromJson(reader)
                    // 0xffffefff is -1 with bit 12 (0x1000) cleared. The bit is cleared even when
                    // the value read is null, so an explicit null is kept rather than replaced by
                    // the default true.
                    mask = mask and 0xffffefff.toInt()
                }
                -1 -> {
                    // Names not found in options are skipped together with their values, which
                    // keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: input holding "parentalPermission": false changes mask to 0xffffefff, so this
        // branch passes false. Input without that key keeps mask at -1 and goes to the else
        // branch.
        if (mask == 0xffffefff.toInt()) {
            // Every parameter with a default was read, so the primary constructor is used
            return CreateUserDto(
                email = email,
                password = password,
                deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
                firstName = firstName,
                lastName = lastName,
                gender = gender,
                username = username,
                birthday = birthday,
                optInEmailNotifications = optIn,
                ipAddressConsent = ipConsent,
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                signedUpReferralCode = signedUpReferralCode,
                parentalPermission = parentalPermission
            )
        } else {
            // Path where parentalPermission is missing and we need to fallback to the default
            val localCtor = constructorRef ?: CreateUserDto::class.java.getDeclaredConstructor(
                String::class.java, // email
                String::class.java, // password
                DeviceDataRequest::class.java, // deviceInfo
                String::class.java, // firstName
                String::class.java, // lastName
                String::class.java, // gender
                String::class.java, // username
                String::class.java, // birthday
                Boolean::class.javaObjectType, // optInEmailNotifications
                Boolean::class.javaObjectType, // ipAddressConsent
                PhoneNumberDto::class.java, // phoneNumber
                String::class.java, // signedUpReferralCode
                Boolean::class.javaObjectType, // parentalPermission
                Int::class.javaPrimitiveType, // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Bit 12 is still set here, so the synthetic constructor, which takes the thirteen
            // arguments followed by the mask and a marker, uses true for parentalPermission and
            // ignores the null passed for it. deviceInfo and phoneNumber are checked again because
            // a key that never appeared leaves them null.
            return localCtor.newInstance(
                email,
                password,
                deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
                firstName,
                lastName,
                gender,
                username,
                birthday,
                optIn,
                ipConsent,
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                signedUpReferralCode,
                parentalPermission,
                mask,
                null
            )
        }
    }

    override fun toString(): String {
        // Returns a fixed label that names the adapter and its type.
        return "GeneratedJsonAdapter(CreateUserDto)".let { "GeneratedJsonAdapter(CreateUserDto)" }
    }
}
