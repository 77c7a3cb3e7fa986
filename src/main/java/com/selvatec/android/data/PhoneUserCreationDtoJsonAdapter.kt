/*
 * Converts PhoneUserCreationDto to and from JSON, which mixes nullable and required fields. The
 * nested phoneNumber object is handed to whatever adapter the Moshi instance supplies for
 * PhoneNumberDto, and emailAddress may be null or absent. Only verificationCode is enforced: it
 * fails on an explicit null during the read and on absence after the object ends. toJson writes
 * all three keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneUserCreationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneUserCreationDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "emailAddress",
            "verificationCode")

    /**
     * This is resolved once at construction, so the Moshi instance must already be able to adapt
     * PhoneNumberDto when this adapter is created.
     */
    private val nullablePhoneNumberDtoAdapter: JsonAdapter<PhoneNumberDto?> =
            moshi.adapter(PhoneNumberDto::class.java, emptySet(), "phoneNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    /**
     * Separate non-null and nullable String adapters let the same JSON type be checked strictly
     * for code but loosely for email.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PhoneUserCreationDto").append(')') }

    override fun fromJson(reader: JsonReader): PhoneUserCreationDto {
        var phoneNumber: PhoneNumberDto? = null
        var email: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phoneNumber = nullablePhoneNumberDtoAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                // Error messages carry both the Kotlin name, code, and the JSON name,
                // verificationCode, so either can be traced.
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "verificationCode",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhoneUserCreationDto(
            phoneNumber = phoneNumber,
            email = email,
            code = code ?: throw Util.missingProperty("code", "verificationCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneUserCreationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        nullablePhoneNumberDtoAdapter.toJson(writer, value_.phoneNumber)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("verificationCode")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
