/*
 * Reads and writes CommentReaction JSON objects through Moshi's streaming API, mapping nine JSON
 * names to the class's properties. Strings and Booleans are each decoded by one nullable adapter
 * taken from the shared Moshi instance and reused across fields. fromJson loops over the object's
 * names, storing each recognised value in a local, then builds the data class in a single call.
 * toJson writes the same nine names in the same order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommentReactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentReaction>() {
    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson rely on index 0 being "id" through index 8 being "status".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "profilePictureUri", "name",
        "username", "isVerifiedCreator", "eightWave", "hasFriendRequest", "friendRequestId", "status")

    /**
     * One adapter serves all seven String properties, so a change to it affects every one of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "userId"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isVerifiedCreator"
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CommentReaction").append(')')
    }

    /**
     * Every constructor parameter is nullable and has no default, so no presence mask is needed: a
     * missing name and an explicit null both end up as null.
     */
    override fun fromJson(reader: JsonReader): CommentReaction {
        var userId: String? = null
        var avatarUrl: String? = null
        var name: String? = null
        var userName: String? = null
        var isVerifiedCreator: Boolean? = null
        var wave: String? = null
        var hasFriendRequest: Boolean? = null
        var friendRequestId: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last occurrence in the
                // object wins.
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> userName = nullableStringAdapter.fromJson(reader)
                4 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                5 -> wave = nullableStringAdapter.fromJson(reader)
                6 -> hasFriendRequest = nullableBooleanAdapter.fromJson(reader)
                7 -> friendRequestId = nullableStringAdapter.fromJson(reader)
                8 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including nested objects or arrays, must
                    // be consumed to keep the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentReaction(
            userId = userId,
            avatarUrl = avatarUrl,
            name = name,
            userName = userName,
            isVerifiedCreator = isVerifiedCreator,
            wave = wave,
            hasFriendRequest = hasFriendRequest,
            friendRequestId = friendRequestId,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentReaction?) {
        if (value_ == null) {
            // Null is rejected instead of written; wrap with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is always written and null properties are passed to the nullable adapters;
        // whether those nulls appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
        writer.name("eightWave")
        nullableStringAdapter.toJson(writer, value_.wave)
        writer.name("hasFriendRequest")
        nullableBooleanAdapter.toJson(writer, value_.hasFriendRequest)
        writer.name("friendRequestId")
        nullableStringAdapter.toJson(writer, value_.friendRequestId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
