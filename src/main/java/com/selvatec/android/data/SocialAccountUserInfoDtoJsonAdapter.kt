/*
 * Converts between JSON objects and SocialAccountUserInfoDto with Moshi. fromJson reads keys
 * through a name table and keeps each field in a local nullable variable. It builds the object
 * only after the closing brace, so input key order does not matter and a repeated key keeps its
 * last value. userId is the only required field; the other four stay null when absent. toJson
 * always writes the five keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialAccountUserInfoDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SocialAccountUserInfoDto>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must stay in step if a key is added, removed or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
        "userName", "displayName", "profilePictureUri", "profileUri")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userName")

    override fun fromJson(reader: JsonReader): SocialAccountUserInfoDto {
        reader.beginObject()
        var userId: String? = null
        var userName: String? = null
        var displayName: String? = null
        var profilePictureUri: String? = null
        var profileUri: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for userId fails here, at the key itself, whereas a
                    // missing userId key only fails after the whole object has been read.
                    userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId",
                        "userId", reader)
                }
                // A missing key and an explicit JSON null both leave userName null, so callers
                // cannot tell the two apart; the same holds for the three fields below.
                1 -> userName = nullableStringAdapter.fromJson(reader)
                2 -> displayName = nullableStringAdapter.fromJson(reader)
                3 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                4 -> profileUri = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SocialAccountUserInfoDto(
            userId = userId ?: throw missingProperty("userId", "userId",
                reader),
            userName = userName,
            displayName = displayName,
            profilePictureUri = profilePictureUri,
            profileUri = profileUri
        )
    }

    /**
     * Every key is written even when its value is null, because null optional fields are passed to
     * nullableStringAdapter rather than skipped.
     */
    override fun toJson(writer: JsonWriter, value_: SocialAccountUserInfoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)

        writer.name("userName")
        nullableStringAdapter.toJson(writer, value_.userName)

        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)

        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value_.profilePictureUri)

        writer.name("profileUri")
        nullableStringAdapter.toJson(writer, value_.profileUri)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"SocialAccountUserInfoDto"})"
}
