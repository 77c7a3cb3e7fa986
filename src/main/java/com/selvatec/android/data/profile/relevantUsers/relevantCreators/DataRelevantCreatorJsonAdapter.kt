/*
 * Converts DataRelevantCreator to and from a JSON object with one key per property. fromJson
 * starts every field as null, then for each name in the object uses selectName to pick a slot and
 * a typed nullable adapter to decode its value, so keys may arrive in any order and missing ones
 * stay null. toJson writes all eight keys in a fixed order and passes each property, null or not,
 * to its sub-adapter. The three sub-adapters are fetched from the Moshi instance once, at
 * construction, and reused on every call.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCreators

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataRelevantCreatorJsonAdapter(moshi: Moshi) : JsonAdapter<DataRelevantCreator>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the branch
     * numbers in fromJson; for example, "username" is 2 and "connectingFollowersCount" is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "username",
        "profilePictureUri",
        "isVerifiedCreator",
        "connectingFollowerName",
        "connectingFollowerUsername",
        "connectingFollowersCount",
    )

    /**
     * One String adapter serves all six string properties; the last argument is the field name
     * Moshi uses when it reports errors, not a restriction to "id".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be held.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "connectingFollowersCount")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DataRelevantCreator").append(')')
    }


    override fun fromJson(reader: JsonReader): DataRelevantCreator {
        var id: String? = null
        var name: String? = null
        var username: String? = null
        var profilePictureUri: String? = null
        var isVerifiedCreator: Boolean? = null
        var connectingFollowerName: String? = null
        var connectingFollowerUsername: String? = null
        var connectingFollowersCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> username = nullableStringAdapter.fromJson(reader)
                3 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                4 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                5 -> connectingFollowerName = nullableStringAdapter.fromJson(reader)
                6 -> connectingFollowerUsername = nullableStringAdapter.fromJson(reader)
                7 -> connectingFollowersCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops both halves of an unknown pair, which
                    // keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence check is made, so an empty object {} yields a creator with all eight
        // properties null.
        return DataRelevantCreator(
            id = id,
            name = name,
            username = username,
            profilePictureUri = profilePictureUri,
            isVerifiedCreator = isVerifiedCreator,
            connectingFollowerName = connectingFollowerName,
            connectingFollowerUsername = connectingFollowerUsername,
            connectingFollowersCount = connectingFollowersCount
        )
    }

    override fun toJson(writer: JsonWriter, creator: DataRelevantCreator?) {
        // Unlike fromJson, which tolerates nulls, this rejects a null creator instead of writing
        // it; wrap the adapter with nullSafe() to allow null.
        if (creator == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, creator.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, creator.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, creator.username)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, creator.profilePictureUri)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, creator.isVerifiedCreator)
        writer.name("connectingFollowerName")
        nullableStringAdapter.toJson(writer, creator.connectingFollowerName)
        writer.name("connectingFollowerUsername")
        nullableStringAdapter.toJson(writer, creator.connectingFollowerUsername)
        writer.name("connectingFollowersCount")
        nullableIntAdapter.toJson(writer, creator.connectingFollowersCount)
        writer.endObject()
    }

}
