/*
 * Converts UserGenderRequest to and from a JSON object whose single key, "gender", must hold a
 * non-null value. fromJson skips unknown keys and throws on a null or missing gender. toJson
 * writes that one key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserGenderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserGenderRequest>() {
    /**
     * With a single name, index 0 is the only match; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender")

    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter<Gender>(Gender::class.java,
            emptySet(), "gender")

    override fun fromJson(reader: JsonReader): UserGenderRequest {
        var gender: Gender? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit {"gender":null} throws here rather than being stored.
                0 -> gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
                            reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "gender", such as {}, fails here with a missing-property error.
        return UserGenderRequest(
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader)
        )
    }

    /**
     * A null value is refused; callers needing null output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserGenderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        genderAdapter.toJson(writer, value_.gender)
        writer.endObject()
    }

    /**
     * The capacity is 21 plus 17 for "UserGenderRequest" plus 1, which gives 39.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserGenderRequest").append(')')
    }
}
