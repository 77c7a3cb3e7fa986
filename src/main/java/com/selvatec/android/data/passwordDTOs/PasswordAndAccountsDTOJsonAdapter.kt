/*
 * Converts PasswordAndAccountsDTO to and from a JSON object of three required booleans. fromJson
 * collects each flag into a nullable local, where null means the key has not been seen yet. It
 * builds the DTO only once the object is closed. A JSON null for any flag fails at once, while an
 * absent flag fails at construction, and unknown keys are skipped. toJson writes all three flags
 * in a fixed order.
 */
package com.selvatec.android.data.passwordDTOs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordAndAccountsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordAndAccountsDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isPasswordSet", "isGoogleConnected", "isAppleConnected")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPasswordSet")

    /**
     * Capacity 44 matches the result: 21 for the prefix, 22 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String  = buildString(44) { append("GeneratedJsonAdapter(").append("PasswordAndAccountsDTO").append(')') }

    override fun fromJson(reader: JsonReader): PasswordAndAccountsDTO  {
        reader.beginObject()

        var isPasswordSet: Boolean? = null
        var isGoogleConnected: Boolean? = null
        var isAppleConnected: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName and skipValue
                    // drop the whole name and value pair.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Throwing here separates an explicit JSON null from a missing key, which is
                    // reported later through missingProperty.
                    isPasswordSet = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPasswordSet", "isPasswordSet", reader)
                }

                1 -> {
                    isGoogleConnected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isGoogleConnected", "isGoogleConnected", reader)
                }

                2 -> {
                    isAppleConnected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAppleConnected", "isAppleConnected", reader)
                }
            }
        }

        reader.endObject()

        // Checks run in argument order, so {"isPasswordSet":true,"isGoogleConnected":false}
        // reports isAppleConnected as missing. A duplicate key just overwrites the earlier value.
        return PasswordAndAccountsDTO(
            isPasswordSet = isPasswordSet
                ?: throw Util.missingProperty("isPasswordSet", "isPasswordSet", reader),
            isGoogleConnected = isGoogleConnected
                ?: throw Util.missingProperty("isGoogleConnected", "isGoogleConnected", reader),
            isAppleConnected = isAppleConnected
                ?: throw Util.missingProperty("isAppleConnected", "isAppleConnected", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: PasswordAndAccountsDTO?) {
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("isPasswordSet")
        booleanAdapter.toJson(writer, dto.isPasswordSet)

        writer.name("isGoogleConnected")
        booleanAdapter.toJson(writer, dto.isGoogleConnected)

        writer.name("isAppleConnected")
        booleanAdapter.toJson(writer, dto.isAppleConnected)

        writer.endObject()
    }
}
