/*
 * Converts DataMutualFollowingConnection to and from JSON with Moshi's streaming reader and
 * writer. fromJson walks the object once, matches each key against the options table and passes
 * the value to a shared nullable String or Boolean adapter. toJson writes all seven keys back in a
 * fixed order. The options order must stay in step with the when branches, because selectName
 * returns the position of the matched key.
 */
package com.selvatec.android.data.profile.calsaRo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataMutualFollowingConnectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<DataMutualFollowingConnection>() {
    /**
     * The position in this list is what selectName returns, so "isVerifiedCreator" maps to 3 and
     * branch 3 reads a Boolean. Reordering names without reordering the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "citizenId",
            "name",
            "username",
            "isVerifiedCreator",
            "profilePictureUri",
            "isFollowing",
            "mutualConnectionType",
        )
    /**
     * This one String adapter serves all six string fields, not only citizenId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "citizenId")
    /**
     * javaObjectType gives the boxed Boolean, so a JSON null becomes a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("DataMutualFollowingConnection").append(')')
        }

    override fun fromJson(reader: JsonReader): DataMutualFollowingConnection {
        reader.beginObject()
        var citizenId: String? = null
        var name: String? = null
        var username: String? = null
        var isVerifiedCreator: Boolean? = null
        var profilePictureUri: String? = null
        var isFollowing: String? = null
        var mutualConnectionType: String? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and an absent
        // key leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> citizenId = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> username = nullableStringAdapter.fromJson(reader)
                3 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                4 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                5 -> isFollowing = nullableStringAdapter.fromJson(reader)
                6 -> mutualConnectionType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This drops the whole value, including any nested object or array, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DataMutualFollowingConnection(
            citizenId = citizenId,
            name = name,
            username = username,
            isVerifiedCreator = isVerifiedCreator,
            profilePictureUri = profilePictureUri,
            isFollowing = isFollowing,
            mutualConnectionType = mutualConnectionType,
        )
    }

    override fun toJson(writer: JsonWriter, connection: DataMutualFollowingConnection?) {
        if (connection == null) {
            // Only a non-null object can be written here. Passing a null connection throws instead
            // of emitting a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citizenId")
        nullableStringAdapter.toJson(writer, connection.citizenId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, connection.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, connection.username)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, connection.isVerifiedCreator)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, connection.profilePictureUri)
        writer.name("isFollowing")
        nullableStringAdapter.toJson(writer, connection.isFollowing)
        writer.name("mutualConnectionType")
        nullableStringAdapter.toJson(writer, connection.mutualConnectionType)
        writer.endObject()
    }
}
