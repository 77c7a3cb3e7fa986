/*
 * Converts DomainRelevantCitizen to and from JSON objects with Moshi. fromJson matches names
 * against a prebuilt option table and decodes each value with an adapter shared by its type. It
 * records in a bit mask which properties appeared, and that mask picks between the plain
 * constructor and the default-arguments constructor, which is looked up by reflection once and
 * cached. toJson writes all nine properties in the same fixed order.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCitizens

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class DomainRelevantCitizenJsonAdapter(moshi: Moshi) : JsonAdapter<DomainRelevantCitizen>() {
    /**
     * The order of names here fixes the indexes selectName returns, so the when branches 0 to 8
     * and the mask bits 1 shl index must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(JsonObject.IDS, JsonObject.NAME,
            JsonObject.USERNAME, JsonObject.PROFILE_PICTURE_URI, JsonObject.IS_VERIFIED_CREATOR,
            JsonObject.COMMON_FRIEND_NAME, JsonObject.COMMON_FRIEND_USERNAME,
            JsonObject.COMMON_FRIEND_COUNT, JsonObject.ARE_WE_FRIENDS)

    /**
     * One adapter serves all five string properties; the boolean and int adapters below are
     * likewise shared by their properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            JsonObject.IDS)

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), JsonObject.IS_VERIFIED_CREATOR)

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            JsonObject.COMMON_FRIEND_COUNT)

    /**
     * The reflective constructor is looked up on the first partial object and cached. It is
     * volatile so other threads see it once written, and a concurrent first lookup just repeats
     * the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<DomainRelevantCitizen>? = null

    private object JsonObject {
        const val IDS = "id"
        const val NAME = "name"
        const val USERNAME = "username"
        const val PROFILE_PICTURE_URI = "profilePictureUri"
        const val IS_VERIFIED_CREATOR = "isVerifiedCreator"
        const val COMMON_FRIEND_NAME = "commonFriendName"
        const val COMMON_FRIEND_USERNAME = "commonFriendUsername"
        const val COMMON_FRIEND_COUNT = "commonFriendsCount"
        const val ARE_WE_FRIENDS = "areWeFriends"
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("DomainRelevantCitizen").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DomainRelevantCitizen {
        var ids: String? = null
        var name: String? = null
        var username: String? = null
        var profilePictureUri: String? = null
        // The primitive properties start non-null because newInstance unboxes them into primitive
        // parameters, where a null would throw even when the mask tells the constructor to use its
        // default.
        var isVerifiedCreator: Boolean? = false
        var commonFriendName: String? = null
        var commonFriendUsername: String? = null
        var commonFriendCount: Int? = 0
        var areWeFriends: Boolean? = false
        // All 32 bits start set. Each property read clears bit 1 shl its index, so a set bit among
        // the low nine marks a property absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected here, not turned into the empty-string default; the
                    // helper is given the property name and the reader to build the exception.
                    ids = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.IDS, JsonObject.IDS, reader)
                    // For example, an object holding only id and name leaves mask = -1 and ~0x1
                    // and ~0x2 = -4.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.NAME, JsonObject.NAME, reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.USERNAME, JsonObject.USERNAME, reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    profilePictureUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.PROFILE_PICTURE_URI, JsonObject.PROFILE_PICTURE_URI, reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    isVerifiedCreator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.IS_VERIFIED_CREATOR, JsonObject.IS_VERIFIED_CREATOR, reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    commonFriendName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.COMMON_FRIEND_NAME, JsonObject.COMMON_FRIEND_NAME, reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    commonFriendUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.COMMON_FRIEND_USERNAME, JsonObject.COMMON_FRIEND_USERNAME,
                        reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    commonFriendCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.COMMON_FRIEND_COUNT, JsonObject.COMMON_FRIEND_COUNT, reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    areWeFriends = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        JsonObject.ARE_WE_FRIENDS, JsonObject.ARE_WE_FRIENDS, reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // All nine properties were present, so the primary constructor can be used directly
        if (mask == -512) {
            // Clearing all nine bits gives -1 and ~0x1FF = -512. The casts and !! cannot fail
            // because every branch above throws instead of storing null.
            return DomainRelevantCitizen(
                id = ids as String,
                name = name as String,
                username = username as String,
                profilePictureUri = profilePictureUri as String,
                isVerifiedCreator = isVerifiedCreator!!,
                commonFriendName = commonFriendName as String,
                commonFriendUsername = commonFriendUsername as String,
                commonFriendsCount = commonFriendCount!!,
                areWeFriends = areWeFriends!!
            )
        } else {
            // Kotlin's default-arguments constructor takes the nine values, an Int mask and a
            // marker parameter. Each set mask bit makes it ignore that argument and use the
            // declared default.
            val localConstructorRef = constructorRef
                ?: DomainRelevantCitizen::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // With mask -4, id and name come from the JSON and the other seven properties take
            // their defaults, so the placeholder false and 0 values are discarded.
            return localConstructorRef.newInstance(ids, name, username, profilePictureUri,
                isVerifiedCreator, commonFriendName, commonFriendUsername, commonFriendCount,
                areWeFriends, mask, null)
        }
    }

    /**
     * Every property is written, defaults included, so the output always has all nine names in the
     * option order.
     */
    override fun toJson(writer: JsonWriter, value_: DomainRelevantCitizen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name(JsonObject.IDS)
        stringAdapter.toJson(writer, value_.id)
        writer.name(JsonObject.NAME)
        stringAdapter.toJson(writer, value_.name)
        writer.name(JsonObject.USERNAME)
        stringAdapter.toJson(writer, value_.username)
        writer.name(JsonObject.PROFILE_PICTURE_URI)
        stringAdapter.toJson(writer, value_.profilePictureUri)
        writer.name(JsonObject.IS_VERIFIED_CREATOR)
        booleanAdapter.toJson(writer, value_.isVerifiedCreator)
        writer.name(JsonObject.COMMON_FRIEND_NAME)
        stringAdapter.toJson(writer, value_.commonFriendName)
        writer.name(JsonObject.COMMON_FRIEND_USERNAME)
        stringAdapter.toJson(writer, value_.commonFriendUsername)
        writer.name(JsonObject.COMMON_FRIEND_COUNT)
        intAdapter.toJson(writer, value_.commonFriendsCount)
        writer.name(JsonObject.ARE_WE_FRIENDS)
        booleanAdapter.toJson(writer, value_.areWeFriends)
        writer.endObject()
    }
}
