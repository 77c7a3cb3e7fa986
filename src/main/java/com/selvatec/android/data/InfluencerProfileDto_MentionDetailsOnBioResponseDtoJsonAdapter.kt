/*
 * Converts MentionDetailsOnBioResponseDto to and from a JSON object whose "citizenId" key feeds
 * the influencerId property. fromJson records in a bit mask which keys were present. When both
 * keys appeared it calls the normal constructor. Otherwise it reflects on the synthetic defaults
 * constructor, so absent properties get their declared defaults rather than null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter for [InfluencerProfileDto.MentionDetailsOnBioResponseDto].
 */
class InfluencerProfileDto_MentionDetailsOnBioResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.MentionDetailsOnBioResponseDto>() {
    @Volatile
    private var constructorRef: Constructor<InfluencerProfileDto.MentionDetailsOnBioResponseDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("citizenId", "username")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "influencerId")

    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("InfluencerProfileDto.MentionDetailsOnBioResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.MentionDetailsOnBioResponseDto {
        reader.beginObject()
        var influencerId: String? = null
        var username: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    influencerId = nullableStringAdapter.fromJson(reader)
                    // Bit 0 tracks citizenId. Clearing it means the value came from the JSON, even
                    // if that value was null.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // All properties present: no defaults needed.
        if (mask0 == -4) {
            // This branch is reached when mask0 is -1 with bits 0 and 1 cleared, which is -4. If
            // only username arrives, the mask is -3 and control falls through to the defaults
            // constructor, so influencerId takes its default.
            return InfluencerProfileDto.MentionDetailsOnBioResponseDto(
                influencerId = influencerId,
                username = username,
            )
        }
        // Otherwise use the synthetic defaults constructor so missing properties get their default values.
        val localConstructor = this.constructorRef
            ?: InfluencerProfileDto.MentionDetailsOnBioResponseDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The arguments follow the constructor's parameter order: the two values, then the mask
        // telling it which defaults to apply, then null for the marker parameter.
        return localConstructor.newInstance(influencerId, username, mask0, null)
    }

    override fun toJson(writer: JsonWriter, dto: InfluencerProfileDto.MentionDetailsOnBioResponseDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citizenId")
        nullableStringAdapter.toJson(writer, dto.influencerId)
        writer.name("username")
        nullableStringAdapter.toJson(writer, dto.username)
        writer.endObject()
    }
}
