/*
 * Converts a Mention to and from a JSON object with Moshi. fromJson walks the object key by key,
 * matches each name against the options table, hands the value to a shared nullable String or
 * Boolean adapter, and builds the Mention only once the object is closed. toJson writes the six
 * keys in a fixed order. Every field is optional, so an absent key or a null value leaves that
 * property null and never fails.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MentionJsonAdapter(moshi: Moshi) : JsonAdapter<Mention>() {
    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "profilePictureUri",
            "username",
            "name",
            "eightWave",
            "isVerifiedCreator")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Boolean type is requested so that a JSON null is read as null instead of being
     * rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")

    override fun toString(): String = "GeneratedJsonAdapter(${"Mention"})"

    override fun fromJson(reader: JsonReader): Mention {
        reader.beginObject()
        var id: String? = null
        var profilePictureUri: String? = null
        var username: String? = null
        var name: String? = null
        var eightWave: String? = null
        var isVerifiedCreator: Boolean? = null
        while (reader.hasNext()) {
            // If a key is repeated in the input, it is read again and the last value wins.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
                2 -> username = nullableStringAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> eightWave = nullableStringAdapter.fromJson(reader)
                5 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must come after the loop so the reader is left past this object for whatever
        // parent is reading it.
        reader.endObject()
        return Mention(
                id = id,
                profilePictureUri = profilePictureUri,
                username = username,
                name = name,
                eightWave = eightWave,
                isVerifiedCreator = isVerifiedCreator)
    }

    override fun toJson(writer: JsonWriter, value: Mention?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null property is still named here; whether the pair appears in the output depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value.profilePictureUri)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("eightWave")
        nullableStringAdapter.toJson(writer, value.eightWave)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value.isVerifiedCreator)
        writer.endObject()
    }
}
