/*
 * Maps RalreRixCitizenDto to and from a JSON object with five known names. fromJson collects each
 * value into a local variable chosen by its index in options and skips unknown names, then builds
 * the DTO after endObject. toJson writes all five names back in the same order. One string adapter
 * serves the four text fields, and a separate Boolean adapter serves isVerifiedCreator.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RalreRixCitizenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RalreRixCitizenDto>() {
    /**
     * Indexes 0 to 4 follow this order, so adding or reordering a name means updating the when
     * branches in fromJson to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "name", "isVerifiedCreator", "profilePictureUri", "username")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")

    override fun fromJson(reader: JsonReader): RalreRixCitizenDto {
        // Each field starts null, so any name the input omits reaches the constructor as null.
        var id: String? = null
        var name: String? = null
        var isVerifiedCreator: Boolean? = null
        var profilePictureUri: String? = null
        var username: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                3 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                4 -> username = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RalreRixCitizenDto(
            id = id,
            name = name,
            isVerifiedCreator = isVerifiedCreator,
            profilePictureUri = profilePictureUri,
            username = username
        )
    }

    override fun toJson(writer: JsonWriter, dto: RalreRixCitizenDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! " +
                    "Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are still named here, and whether they appear in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, dto.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, dto.name)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, dto.isVerifiedCreator)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, dto.profilePictureUri)
        writer.name("username")
        nullableStringAdapter.toJson(writer, dto.username)
        writer.endObject()
    }

    /**
     * 40 is the label length: 21 for the prefix, 18 for RalreRixCitizenDto and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RalreRixCitizenDto").append(')')
    }
}
