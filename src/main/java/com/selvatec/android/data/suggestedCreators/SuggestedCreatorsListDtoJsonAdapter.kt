/*
 * Reads and writes SuggestedCreatorsListDto JSON field by field for Moshi. Because the DTO is
 * marked for generated adapters, Moshi looks up this class by name whenever it needs the element
 * type. fromJson collects each known key into a nullable local and skips unknown keys. It
 * constructs the DTO only after endObject, so key order in the input does not matter and a
 * repeated key keeps its last value. toJson always emits all six keys in declaration order.
 */
package com.selvatec.android.data.suggestedCreators

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestedCreatorsListDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestedCreatorsListDto>() {
    /**
     * Positions 0 to 5 match the when branches in fromJson, so the list must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("citizenId",
            "citizenUsername", "citizenName", "profilePictureUri", "isVerifiedCreator",
            "friendshipRelation")

    /**
     * citizenId is the only field whose null is rejected, and that happens through the throw after
     * this adapter's read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "citizenId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "citizenUsername")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isVerifiedCreator")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SuggestedCreatorsListDto").append(')') }

    override fun fromJson(reader: JsonReader): SuggestedCreatorsListDto {
        var citizenId: String? = null
        var citizenUsername: String? = null
        var citizenName: String? = null
        var profilePictureUri: String? = null
        var isVerifiedCreator: Boolean? = null
        var friendshipRelation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A citizenId that is present but null fails here with unexpectedNull, which names
                // both the property and the JSON key.
                0 -> citizenId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("citizenId", "citizenId", reader)
                1 -> citizenUsername = nullableStringAdapter.fromJson(reader)
                2 -> citizenName = nullableStringAdapter.fromJson(reader)
                3 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                4 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                5 -> friendshipRelation = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent citizenId fails with missingProperty, while every other absent key simply
        // stays null. For example, {"citizenId":"a"} yields a DTO with five null fields.
        return SuggestedCreatorsListDto(
                citizenId = citizenId ?: throw Util.missingProperty("citizenId", "citizenId",
                reader),
                citizenUsername = citizenUsername,
                citizenName = citizenName,
                profilePictureUri = profilePictureUri,
                isVerifiedCreator = isVerifiedCreator,
                friendshipRelation = friendshipRelation
        )
    }

    /**
     * A null DTO is rejected outright, and the nullable fields are handed to their adapters as
     * they are.
     */
    override fun toJson(writer: JsonWriter, value_: SuggestedCreatorsListDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citizenId")
        stringAdapter.toJson(writer, value_.citizenId)
        writer.name("citizenUsername")
        nullableStringAdapter.toJson(writer, value_.citizenUsername)
        writer.name("citizenName")
        nullableStringAdapter.toJson(writer, value_.citizenName)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value_.profilePictureUri)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
        writer.name("friendshipRelation")
        nullableStringAdapter.toJson(writer, value_.friendshipRelation)
        writer.endObject()
    }
}
