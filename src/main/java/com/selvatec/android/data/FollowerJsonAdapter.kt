/*
 * Converts between Follower and its JSON object form, field by field, using Moshi. fromJson reads
 * each property through one of three shared delegate adapters: String, boxed Boolean, or
 * FriendRequestDetails. It then builds Follower with the positional constructor. toJson writes the
 * same twelve keys in the same order. The JSON keys, the options table, the when indices and
 * Follower's @Json names must all stay in step.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FollowerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Follower>() {

    /**
     * Position in this list is the index selectName returns, so 0 is "id" and 11 is
     * "pendingFriendRequest". Reordering these names without also changing the when branches would
     * assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "username", "lastName", "isVerifiedCreator", "profilePictureUrl", "bio",
        "eightWave", "isFriend", "hasFriendRequest", "isOut", "pendingFriendRequest"
    )
    /**
     * This one adapter is shared by all seven string properties, not just id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
     * as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isVerifiedCreator"
    )
    private val nullableFriendRequestDetailsAdapter: JsonAdapter<FriendRequestDetails?> = moshi.adapter(
        FriendRequestDetails::class.java,
        emptySet(),
        "friendRequest"
    )

    /**
     * No property is required: a missing key or a JSON null both leave the local as null, so an
     * empty object {} gives a Follower whose fields are all null. If a key repeats, the later
     * value wins.
     */
    override fun fromJson(reader: JsonReader): Follower {
        var id: String? = null
        var name: String? = null
        var userName: String? = null
        var lastName: String? = null
        var isVerifiedCreator: Boolean? = null
        var avatarUrl: String? = null
        var bio: String? = null
        var wave: String? = null
        var isFriends: Boolean? = null
        var hasFriendRequest: Boolean? = null
        var isOut: Boolean? = null
        var friendRequest: FriendRequestDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> userName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                5 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                6 -> bio = nullableStringAdapter.fromJson(reader)
                7 -> wave = nullableStringAdapter.fromJson(reader)
                8 -> isFriends = nullableBooleanAdapter.fromJson(reader)
                9 -> hasFriendRequest = nullableBooleanAdapter.fromJson(reader)
                10 -> isOut = nullableBooleanAdapter.fromJson(reader)
                // The nested object is decoded by whatever adapter Moshi resolves for
                // FriendRequestDetails.
                11 -> friendRequest = nullableFriendRequestDetailsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow Follower's constructor order.
        return Follower(
            id,
            name,
            userName,
            lastName,
            isVerifiedCreator,
            avatarUrl,
            bio,
            wave,
            isFriends,
            hasFriendRequest,
            isOut,
            friendRequest
        )
    }

    /**
     * Every key is written, but with Moshi's default serializeNulls=false the writer drops pairs
     * whose value is null.
     */
    override fun toJson(writer: JsonWriter, value: Follower?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value.isVerifiedCreator)
        // Kotlin and JSON names differ here (avatarUrl is written as "profilePictureUrl", wave as
        // "eightWave", isFriends as "isFriend"), so renaming a key means changing the options
        // table too.
        writer.name("profilePictureUrl")
        nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.name("bio")
        nullableStringAdapter.toJson(writer, value.bio)
        writer.name("eightWave")
        nullableStringAdapter.toJson(writer, value.wave)
        writer.name("isFriend")
        nullableBooleanAdapter.toJson(writer, value.isFriends)
        writer.name("hasFriendRequest")
        nullableBooleanAdapter.toJson(writer, value.hasFriendRequest)
        writer.name("isOut")
        nullableBooleanAdapter.toJson(writer, value.isOut)
        writer.name("pendingFriendRequest")
        nullableFriendRequestDetailsAdapter.toJson(writer, value.friendRequest)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Follower)"
}
