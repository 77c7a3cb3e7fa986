/*
 * Reads and writes SearchCreatorResult as JSON with Moshi. The String, String?, Boolean and
 * Boolean? adapters are looked up once from the supplied Moshi when the adapter is built, and each
 * is reused for every field of its type. fromJson gathers each field into a local and builds the
 * object only after the whole JSON object has been consumed. toJson writes all eight keys in a
 * fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchCreatorResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCreatorResult>() {
    /**
     * Positions in this list are the indexes that selectName returns in fromJson. Reordering the
     * keys means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "profilePictureUri", "name", "username", "eightWave", "amIFollowing",
            "hasFriendRequest", "isFriends")

    /**
     * Non-null String adapter shared by the id, name and eightWave fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "avatarUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "amIFollowing")

    /**
     * javaObjectType gives the boxed Boolean class, so this adapter can yield null for
     * hasFriendRequest.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasFriendRequest")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SearchCreatorResult").append(')')
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites its earlier value. A required
     * field that is present but null fails at once with unexpectedNull. A required field that
     * never appears fails after endObject with missingProperty.
     */
    override fun fromJson(reader: JsonReader): SearchCreatorResult {
        var id: String? = null
        var avatarUrl: String? = null
        var name: String? = null
        var userName: String? = null
        var wave: String? = null
        var amIFollowing: Boolean? = null
        var hasFriendRequest: Boolean? = null
        var isFriends: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> userName = nullableStringAdapter.fromJson(reader)
                4 -> {
                    wave = stringAdapter.fromJson(reader)
                    if (wave == null) {
                        throw Util.unexpectedNull("wave", "eightWave", reader)
                    }
                }
                5 -> {
                    amIFollowing = booleanAdapter.fromJson(reader)
                    if (amIFollowing == null) {
                        throw Util.unexpectedNull("amIFollowing", "amIFollowing", reader)
                    }
                }
                6 -> hasFriendRequest = nullableBooleanAdapter.fromJson(reader)
                7 -> {
                    isFriends = booleanAdapter.fromJson(reader)
                    if (isFriends == null) {
                        throw Util.unexpectedNull("isFriends", "isFriends", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown key and its value must be consumed, or the next
                    // hasNext/selectName would read out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","name":"b","eightWave":"w","amIFollowing":true} has no isFriends, so
        // this throws missingProperty for isFriends. An absent profilePictureUri just leaves
        // avatarUrl null.
        return SearchCreatorResult(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                wave = wave ?: throw Util.missingProperty("wave", "eightWave", reader),
                amIFollowing = amIFollowing ?: throw Util.missingProperty("amIFollowing", "amIFollowing", reader),
                isFriends = isFriends ?: throw Util.missingProperty("isFriends", "isFriends", reader),
                avatarUrl = avatarUrl,
                userName = userName,
                hasFriendRequest = hasFriendRequest
        )
    }

    override fun toJson(writer: JsonWriter, result: SearchCreatorResult?) {
        // A null value cannot be written directly; wrap this adapter with nullSafe() to allow it.
        // Keys are written in the same order as the options list.
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, result.id)
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, result.avatarUrl)
        writer.name("name")
        stringAdapter.toJson(writer, result.name)
        writer.name("username")
        nullableStringAdapter.toJson(writer, result.userName)
        writer.name("eightWave")
        stringAdapter.toJson(writer, result.wave)
        writer.name("amIFollowing")
        booleanAdapter.toJson(writer, result.amIFollowing)
        writer.name("hasFriendRequest")
        nullableBooleanAdapter.toJson(writer, result.hasFriendRequest)
        writer.name("isFriends")
        booleanAdapter.toJson(writer, result.isFriends)
        writer.endObject()
    }
}
