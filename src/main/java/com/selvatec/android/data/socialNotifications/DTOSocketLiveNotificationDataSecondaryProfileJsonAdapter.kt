/*
 * Maps DTOSocketLiveNotificationDataSecondaryProfile to and from a flat JSON object, field for
 * field like the main-profile adapter. It uses nullable String and Boolean adapters that it takes
 * from Moshi once, at construction. toJson always emits both names in a fixed order, while
 * fromJson accepts them in any order and ignores extra keys.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOSocketLiveNotificationDataSecondaryProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOSocketLiveNotificationDataSecondaryProfile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profilePicture",
        "isVerifiedCreator")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "profilePicture")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isVerifiedCreator")


    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("DTOSocketLiveNotificationDataSecondaryProfile")
                .append(')') }

    override fun toJson(writer: JsonWriter, value: DTOSocketLiveNotificationDataSecondaryProfile?) {
        // A null value is rejected here rather than written as JSON null; callers that need to
        // write null must use the nullSafe() wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profilePicture")
        nullableStringAdapter.toJson(writer, value.profilePicture)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value.isVerifiedCreator)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTOSocketLiveNotificationDataSecondaryProfile {
        var profilePicture: String? = null
        var isVerifiedCreator: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> profilePicture = this.nullableStringAdapter.fromJson(reader)
                1 -> isVerifiedCreator = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the next hasNext and selectName start at a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOSocketLiveNotificationDataSecondaryProfile(
                profilePicture = profilePicture,
                isVerifiedCreator = isVerifiedCreator
        )
    }
}
