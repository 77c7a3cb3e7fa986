/*
 * Converts DataRelevantCitizen to and from a JSON object for Moshi. Reading walks the object's
 * keys once and matches each one by index against a fixed name list. It hands each value to a
 * shared nullable String, Boolean or Int adapter and skips unknown keys, then builds the data
 * class from whatever it found. Writing always names all eight keys in a fixed order through the
 * same delegates. The delegates are fetched from the Moshi instance once, when the adapter is
 * built.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCitizens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataRelevantCitizenJsonAdapter(moshi: Moshi) : JsonAdapter<DataRelevantCitizen>() {
    /**
     * Each name's position here is its case number in fromJson's when; "isVerifiedCreator" sits at
     * index 4. Reordering or inserting a key must be mirrored there.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "username",
        "profilePictureUri",
        "isVerifiedCreator",
        "commonFriendName",
        "commonFriendUsername",
        "commonFriendsCount")

    /**
     * One String? adapter serves all six string fields, not just id.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "id")

    /**
     * javaObjectType gives java.lang.Boolean, so a JSON null can become a Kotlin null instead of
     * failing as a primitive would.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isVerifiedCreator")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "commonFriendsCount")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DataRelevantCitizen").append(')')
    }

    /**
     * Absent keys keep their local at null, so an empty object {} yields a citizen with all eight
     * properties null. A key that appears twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): DataRelevantCitizen {
        var id: String? = null
        var name: String? = null
        var username: String? = null
        var profilePictureUri: String? = null
        var isVerifiedCreator: Boolean? = null
        var commonFriendName: String?  = null
        var commonFriendUsername: String?  = null
        var commonFriendsCount:Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed; for
            // example "bio" gives -1.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> username = nullableStringAdapter.fromJson(reader)
                3 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                4 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                5 -> commonFriendName = nullableStringAdapter.fromJson(reader)
                6 -> commonFriendUsername = nullableStringAdapter.fromJson(reader)
                7 -> commonFriendsCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // On a miss selectName consumes nothing, so the name and then its value must
                    // both be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DataRelevantCitizen(
            id = id,
            name = name,
            username = username,
            profilePictureUri = profilePictureUri,
            isVerifiedCreator = isVerifiedCreator,
            commonFriendName = commonFriendName,
            commonFriendUsername = commonFriendUsername,
            commonFriendsCount = commonFriendsCount)
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DataRelevantCitizen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value_.profilePictureUri)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
        writer.name("commonFriendName")
        nullableStringAdapter.toJson(writer, value_.commonFriendName)
        writer.name("commonFriendUsername")
        nullableStringAdapter.toJson(writer, value_.commonFriendUsername)
        writer.name("commonFriendsCount")
        nullableIntAdapter.toJson(writer, value_.commonFriendsCount)
        writer.endObject()
    }
}
