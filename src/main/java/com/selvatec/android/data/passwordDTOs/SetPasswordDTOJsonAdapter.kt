/*
 * Converts SetPasswordDTO to and from a JSON object holding one required password string, skipping
 * any other keys. fromJson throws when the password is JSON null or absent. toJson rejects a null
 * DTO instead of writing it.
 */
package com.selvatec.android.data.passwordDTOs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetPasswordDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SetPasswordDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "password")

    /**
     * Capacity 36 is exact: 21 prefix characters, 14 for the type name and 1 closing parenthesis.
     */
    override fun toString(): String  = buildString(36) { append("GeneratedJsonAdapter(").append("SetPasswordDTO").append(')') }

    override fun fromJson(reader: JsonReader): SetPasswordDTO  {
        reader.beginObject()

        var password: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("password", "password", reader)
                }
            }
        }

        reader.endObject()

        // password stays null only when the key never appeared, since a JSON null already threw
        // inside the loop. An input of {} therefore ends in missingProperty.
        return SetPasswordDTO(
            password = password
                ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: SetPasswordDTO?) {
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("password")
        stringAdapter.toJson(writer, dto.password)

        writer.endObject()
    }
}
