/*
 * Converts SocialUser objects to and from JSON objects with nine keys, handing each value to a
 * Moshi adapter for String or Boolean. The init block builds the key list and looks up the
 * adapters once. fromJson matches each incoming key by its index in that list and collects the
 * values into locals. It builds a SocialUser only after the object closes. citizenId is the one
 * required key and the rest default to null, while toJson always writes all nine keys in a fixed
 * order.
 */
package com.selvatec.android.data.socialUser

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialUserJsonAdapter(moshi: Moshi) : JsonAdapter<SocialUser>() {
    /**
     * Key names in the order that the when branches in fromJson depend on (citizenId 0 through
     * mutualConnectionType 8); reordering them without changing the branches would store values in
     * the wrong fields.
     */
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Asks for the boxed Boolean type (javaObjectType in init), so a JSON null is kept as null
     * instead of being read as a primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    override fun toString(): String {
        val s = StringBuilder(32)
        s.append("GeneratedJsonAdapter(").append("SocialUser").append(')')
        return s.toString()
    }

    /**
     * Keys may arrive in any order; a repeated key overwrites the earlier value, since each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): SocialUser {
        var citizenId: String? = null
        var name: String? = null
        var username: String? = null
        var isVerifiedCreator: Boolean? = null
        var profilePictureUri: String? = null
        var isFollowing: Boolean? = null
        var friendshipRelation: String? = null
        var wave: String? = null
        var mutualConnectionType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    citizenId = stringAdapter.fromJson(reader)
                    // An explicit null for citizenId fails here with the exception from
                    // Util.unexpectedNull, before the rest of the object is read.
                    if (citizenId == null) {
                        throw Util.unexpectedNull("citizenId", "citizenId", reader)
                    }
                }

                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> username = nullableStringAdapter.fromJson(reader)
                3 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                4 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                5 -> isFollowing = nullableBooleanAdapter.fromJson(reader)
                6 -> friendshipRelation = nullableStringAdapter.fromJson(reader)
                7 -> wave = nullableStringAdapter.fromJson(reader)
                8 -> mutualConnectionType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped: skipName consumes the name and skipValue the whole
                    // value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when citizenId never appeared; absent nullable keys simply stay null.
        if (citizenId == null) {
            throw Util.missingProperty("citizenId", "citizenId", reader)
        }
        return SocialUser(
            citizenId = citizenId,
            name = name,
            username = username,
            isVerifiedCreator = isVerifiedCreator,
            profilePictureUri = profilePictureUri,
            isFollowing = isFollowing,
            friendshipRelation = friendshipRelation,
            wave = wave,
            mutualConnectionType = mutualConnectionType
        )
    }

    /**
     * A null model throws instead of writing JSON null; callers that need null output must wrap
     * the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, model: SocialUser?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citizenId")
        stringAdapter.toJson(writer, model.citizenId)
        writer.name("name")
        // Null values pass through the nullable adapter; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, model.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, model.username)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, model.isVerifiedCreator)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, model.profilePictureUri)
        writer.name("isFollowing")
        nullableBooleanAdapter.toJson(writer, model.isFollowing)
        writer.name("friendshipRelation")
        nullableStringAdapter.toJson(writer, model.friendshipRelation)
        writer.name("wave")
        nullableStringAdapter.toJson(writer, model.wave)
        writer.name("mutualConnectionType")
        nullableStringAdapter.toJson(writer, model.mutualConnectionType)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of(
            "citizenId",
            "name",
            "username",
            "isVerifiedCreator",
            "profilePictureUri",
            "isFollowing",
            "friendshipRelation",
            "wave",
            "mutualConnectionType"
        )
        // Both String adapters resolve the same type; the third argument is only the property name
        // Moshi reports if the lookup fails.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "citizenId")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        nullableBooleanAdapter =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")
    }
}
