/*
 * Reads and writes SearchResult as JSON with Moshi. fromJson walks the object's names, matches
 * each against a fixed option list and stores its value in a local for that field. Every field
 * starts as null, and the constructor is called directly at the end because SearchResult declares
 * no defaults to apply. toJson writes all eight keys in the same order. One string adapter serves
 * the seven string fields, and a boxed Boolean adapter serves the last one.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class SearchResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResult>() {
    /**
     * These positions are the indices that the when in fromJson switches on. Reordering one
     * without the other would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "username",
            "friendRequestId", "profilePictureUri", "friendStatus", "eightWave",
            "isVerifiedCreator")

    /**
     * The "id" argument is only the name Moshi uses in error messages, even though this adapter is
     * shared by all the string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null can be read into the nullable
     * property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isVerifiedCreator")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SearchResult").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResult {
        var id: String? = null
        var name: String? = null
        var userName: String? = null
        var friendRequestId: String? = null
        var avatarUrl: String? = null
        var status: String? = null
        var wave: String? = null
        var isVerifiedCreator: Boolean? = null
        reader.beginObject()
        // If a key appears twice, the later value replaces the earlier one. Keys that never appear
        // leave their field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    friendRequestId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    wave = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit JSON null both end as null here, since nothing tracks
        // which keys were seen.
        return SearchResult(
            id = id,
            name = name,
            userName = userName,
            friendRequestId = friendRequestId,
            avatarUrl = avatarUrl,
            status = status,
            wave = wave,
            isVerifiedCreator = isVerifiedCreator,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name("friendRequestId")
        nullableStringAdapter.toJson(writer, value_.friendRequestId)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("friendStatus")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("eightWave")
        nullableStringAdapter.toJson(writer, value_.wave)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
        writer.endObject()
    }
}
