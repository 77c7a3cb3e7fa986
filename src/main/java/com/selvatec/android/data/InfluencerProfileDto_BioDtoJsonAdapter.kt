/*
 * Converts the bio section of an influencer profile, reading "bio" as an optional string and
 * "citizenProfileLinks" as a list stored in the mentionBioRequest property. While reading, a
 * bitmask records whether the list was supplied. If it was, the primary constructor is called
 * directly. Otherwise a reflective constructor that takes the mask is looked up once, cached in
 * constructorRef, and told which parameter to fill with its default. toJson always writes both
 * keys.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class InfluencerProfileDto_BioDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.BioDto>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InfluencerProfileDto.BioDto>? = null

    /**
     * Index 1 is the JSON key "citizenProfileLinks", which feeds the differently named
     * mentionBioRequest property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("bio", "citizenProfileLinks"))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bio")

    private val listOfNullableMentionDetailsOnBioResponseDtoAdapter: JsonAdapter<List<InfluencerProfileDto.MentionDetailsOnBioResponseDto?>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            InfluencerProfileDto.MentionDetailsOnBioResponseDto::class.java
        ),
        emptySet(),
        "mentionBioRequest"
    )

    override fun toString(): String {
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("InfluencerProfileDto.BioDto").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InfluencerProfileDto.BioDto {
        var bio: String? = null
        var mentionBioRequest: List<InfluencerProfileDto.MentionDetailsOnBioResponseDto?>? = null
        // All bits start set; clearing bit 1 (value 2) marks the list as supplied, giving -1 and
        // 2.inv() = -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bio = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    // A missing key is allowed, but an explicit JSON null for the list throws.
                    mentionBioRequest = this.listOfNullableMentionDetailsOnBioResponseDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mentionBioRequest", "citizenProfileLinks", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // All parameters present: call the constructor directly; otherwise let the synthetic constructor apply defaults
        if (mask0 == -3) {
            // This line is reached only after a non-null list cleared bit 1, so the cast cannot
            // fail.
            return InfluencerProfileDto.BioDto(bio, mentionBioRequest as List<InfluencerProfileDto.MentionDetailsOnBioResponseDto?>)
        }
        // Matches the parameter list (String, List, int, marker), and the result is stored for
        // later calls.
        val localConstructor: Constructor<InfluencerProfileDto.BioDto> = this.constructorRef
            ?: InfluencerProfileDto.BioDto::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For {"bio":"hi"}, mask0 stays -1, so bit 1 is still set: bio is passed as read and the
        // list takes its default, while the trailing null fills the marker slot.
        return localConstructor.newInstance(bio, mentionBioRequest, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.BioDto?) {
        // A null value is rejected; wrapping the adapter with nullSafe() is needed to write JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bio")
        this.nullableStringAdapter.toJson(writer, value.bio)
        // Written under the JSON key rather than the property name, so the output can be read back
        // by fromJson.
        writer.name("citizenProfileLinks")
        this.listOfNullableMentionDetailsOnBioResponseDtoAdapter.toJson(writer, value.mentionBioRequest)
        writer.endObject()
    }
}
