/*
 * Converts DTOSocketLiveNotificationDataMainProfile to and from a JSON object with the keys
 * "profilePicture" and "isVerifiedCreator". Each value goes through a nullable String or Boolean
 * adapter that the Moshi instance supplies when this adapter is built. fromJson reads the keys in
 * any order into locals and builds the object only after the closing brace is consumed. toJson
 * writes both keys in a fixed order.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOSocketLiveNotificationDataMainProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOSocketLiveNotificationDataMainProfile>() {
    /**
     * The order of keys here sets the indexes that selectName returns: 0 for profilePicture and 1
     * for isVerifiedCreator, so the when branches in fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profilePicture",
        "isVerifiedCreator")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "profilePicture")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isVerifiedCreator")


    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("DTOSocketLiveNotificationDataMainProfile")
                .append(')') }

    override fun toJson(writer: JsonWriter, value: DTOSocketLiveNotificationDataMainProfile?) {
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

    override fun fromJson(reader: JsonReader): DTOSocketLiveNotificationDataMainProfile {
        var profilePicture: String? = null
        var isVerifiedCreator: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key missing from the JSON leaves its local null, and a repeated key overwrites
                // the earlier value.
                0 -> profilePicture = this.nullableStringAdapter.fromJson(reader)
                1 -> isVerifiedCreator = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOSocketLiveNotificationDataMainProfile(
                profilePicture = profilePicture,
                isVerifiedCreator = isVerifiedCreator
        )
    }
}
