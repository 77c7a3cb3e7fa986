/*
 * Converts UpdateProfileRequest to and from a seven-key JSON object for Moshi. fromJson walks the
 * object once, matching each key by its index in options and decoding it with the adapter for that
 * field's type. Only "wave" is required; the other six may be absent or null. toJson writes every
 * key in one fixed order, passing null fields to their adapters as well.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateProfileRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileRequest>() {
    /**
     * Each branch in fromJson matches on a name's index in this list, so reordering or inserting a
     * name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "birthDate", "gender", "username", "bio", "passions", "wave")

    /**
     * One String adapter serves all five optional text fields; it is typed nullable so a JSON null
     * reads back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(
            String::class.java, emptySet(), "name")

    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter<List<String?>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "passions")

    /**
     * Same String type as above, but held as non-null so fromJson can reject a JSON null for
     * "wave".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "wave")

    /**
     * Every local starts null, so for optional fields an absent key and an explicit null give the
     * same result.
     */
    override fun fromJson(reader: JsonReader): UpdateProfileRequest {
        var name: String? = null
        var birthDate: String? = null
        var gender: String? = null
        var username: String? = null
        var bio: String? = null
        var passions: List<String?>? = null
        var wave: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> birthDate = nullableStringAdapter.fromJson(reader)
                2 -> gender = nullableStringAdapter.fromJson(reader)
                3 -> username = nullableStringAdapter.fromJson(reader)
                4 -> bio = nullableStringAdapter.fromJson(reader)
                5 -> passions = nullableListOfStringAdapter.fromJson(reader)
                // An explicit {"wave":null} throws here, before the object has been fully read.
                6 -> wave = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wave", "wave", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped after its name so the loop resumes at the next key;
                    // unknown keys such as {"extra":1} are ignored rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "wave" never appeared, construction throws. For example, {"name":"A"} fails, while
        // {"wave":"x"} succeeds with the other six fields null.
        return UpdateProfileRequest(
                name = name,
                birthDate = birthDate,
                gender = gender,
                username = username,
                bio = bio,
                passions = passions,
                wave = wave ?: throw Util.missingProperty("wave", "wave", reader)
        )
    }

    /**
     * Only non-null values are accepted; a nullable property must use the adapter wrapped by
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UpdateProfileRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("bio")
        nullableStringAdapter.toJson(writer, value_.bio)
        writer.name("passions")
        nullableListOfStringAdapter.toJson(writer, value_.passions)
        writer.name("wave")
        stringAdapter.toJson(writer, value_.wave)
        writer.endObject()
    }

    /**
     * The capacity of 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UpdateProfileRequest").append(')')
    }
}
