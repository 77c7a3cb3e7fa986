/*
 * Converts UserDto to and from a six-key JSON object for Moshi. fromJson matches each key by its
 * index in options, requires "id" and leaves the other fields nullable. toJson writes all six keys
 * in fixed order, including "name" for fullName, so its output reads back through fromJson.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDto>() {
    /**
     * The when branches in fromJson depend on this order, so indices 0 to 5 must stay aligned with
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "emailAddress", "phoneNumber", "name", "birthDate", "gender")

    /**
     * A non-null adapter used only for id, so that a JSON null can be rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(
            String::class.java, emptySet(), "emailAddress")

    /**
     * Gender decoding is delegated to whatever adapter Moshi supplies for Gender.
     */
    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter<Gender>(
            Gender::class.java, emptySet(), "gender")

    override fun fromJson(reader: JsonReader): UserDto {
        var id: String? = null
        var emailAddress: String? = null
        var phoneNumber: String? = null
        var fullName: String? = null
        var birthDate: String? = null
        var gender: Gender? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit {"id":null} throws immediately instead of being stored.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> emailAddress = nullableStringAdapter.fromJson(reader)
                2 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                3 -> fullName = nullableStringAdapter.fromJson(reader)
                4 -> birthDate = nullableStringAdapter.fromJson(reader)
                5 -> gender = nullableGenderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys have their name and value skipped, so extra server fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "id" was never present, construction throws. For example, {"id":"7"} yields a UserDto
        // with every other field null.
        return UserDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                emailAddress = emailAddress,
                phoneNumber = phoneNumber,
                fullName = fullName,
                birthDate = birthDate,
                gender = gender
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.emailAddress)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        // fullName goes out under "name", the same key fromJson reads it from.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value_.gender)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(" plus 7 for "UserDto" plus 1 for ")" gives the
     * capacity of 29.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UserDto").append(')')
    }
}
