/*
 * Converts one MutedCitizensListDTO to and from a JSON object with five keys. fromJson keeps a
 * local variable per key and fills it when selectName matches. It builds the DTO after endObject,
 * so absent keys stay null. toJson writes all five keys in declaration order.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MutedCitizensListDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MutedCitizensListDTO>() {
    /**
     * The index of each name here must match the branch numbers 0 to 4 in fromJson, and reordering
     * it would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "citizenId",
        "profilePictureUri",
        "name",
        "username",
        "isVerifiedCreator"
    )

    /**
     * This single String adapter serves all four string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "citizenId"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(),
        "isVerifiedCreator"
    )

    override fun toString(): String {
        // The capacity of 42 is the exact output length: 21 characters of prefix, 20 of class name
        // and the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("MutedCitizensListDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MutedCitizensListDTO {
        var citizenId: String? = null
        var profilePictureUri: String? = null
        var name: String? = null
        var username: String? = null
        var isVerifiedCreator: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> citizenId = nullableStringAdapter.fromJson(reader)
                1 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> username = nullableStringAdapter.fromJson(reader)
                // An absent isVerifiedCreator key leaves the flag null, not false.
                4 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MutedCitizensListDTO(
            citizenId = citizenId,
            profilePictureUri = profilePictureUri,
            name = name,
            username = username,
            isVerifiedCreator = isVerifiedCreator
        )
    }

    override fun toJson(writer: JsonWriter, value: MutedCitizensListDTO?) {
        // Null values are refused here, and wrapping this adapter in nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citizenId")
        nullableStringAdapter.toJson(writer, value.citizenId)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value.profilePictureUri)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value.isVerifiedCreator)
        writer.endObject()
    }
}
