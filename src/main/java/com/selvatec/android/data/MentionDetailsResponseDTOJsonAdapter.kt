/*
 * Reads and writes MentionDetailsResponseDTO, mapping the JSON key mentionedId to influencerId.
 * fromJson records in a bitmask which keys were seen. When a key is missing, it calls the Kotlin
 * default-argument constructor through reflection so the declared empty-string default applies.
 * That constructor is cached in constructorRef for later calls.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MentionDetailsResponseDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MentionDetailsResponseDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mentionedId", "username")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "influencerId")

    @Volatile
    private var constructorRef: Constructor<MentionDetailsResponseDTO>? = null

    /**
     * Capacity 47 is 21 + 25 + 1, the exact length of the returned string.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MentionDetailsResponseDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): MentionDetailsResponseDTO {
        var influencerId: String? = null
        var username: String? = null
        // All bits start set, and each key read clears its bit. A bit still set tells the default
        // constructor to use the default for that parameter. An explicit JSON null still clears
        // its bit, so that value stays null rather than becoming empty.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    influencerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both fields present: no defaults needed.
        if (mask0 == 3.inv()) {
            return MentionDetailsResponseDTO(
                influencerId = influencerId,
                username = username,
            )
        }
        // Example: with only username present, mask0 is ~2 = -3 and bit 0 is still set, so
        // influencerId gets its default empty string. This constructor takes the two strings, then
        // the mask, then a marker argument passed as null.
        val localConstructor: Constructor<MentionDetailsResponseDTO> = this.constructorRef
            ?: MentionDetailsResponseDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            influencerId,
            username,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: MentionDetailsResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mentionedId")
        nullableStringAdapter.toJson(writer, value.influencerId)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.endObject()
    }
}
