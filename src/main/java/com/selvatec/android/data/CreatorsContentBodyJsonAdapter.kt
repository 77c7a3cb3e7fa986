/*
 * Moshi adapter that reads and writes CreatorsContentBody as a JSON object with five keys.
 * fromJson collects each field into a local variable, matching keys through a fixed option table
 * and skipping unknown ones. Once the object is closed, it checks that the required strings were
 * present. It builds the instance directly when mentionRequest was seen. When mentionRequest was
 * absent, it calls Kotlin's default-argument constructor through reflection so the emptyList()
 * default applies. toJson writes the keys back in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreatorsContentBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreatorsContentBody>() {
    /**
     * The order of these names sets the indexes that selectName returns in fromJson, so the when
     * branches must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediaType", "externalLink",
            "caption", "sharingOptions", "mentionRequest")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "mediaType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "externalLink")

    private val nullableListOfNullableMentionDetailsResponseDTOAdapter:
            JsonAdapter<List<MentionDetailsResponseDTO>?> = moshi.adapter<List<MentionDetailsResponseDTO>?>(Types.newParameterizedType(List::class.java,
            MentionDetailsResponseDTO::class.java), emptySet(), "mentionRequest")

    @Volatile
    private var constructorRef: Constructor<CreatorsContentBody>? = null

    /**
     * Capacity 41 is the exact length of "GeneratedJsonAdapter(CreatorsContentBody)".
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CreatorsContentBody").append(')') }

    override fun fromJson(reader: JsonReader): CreatorsContentBody {
        var mediaType: String? = null
        var externalLink: String? = null
        var caption: String? = null
        var sharingOptions: String? = null
        var mentionRequest: List<MentionDetailsResponseDTO>? = null
        // Every bit starts set, meaning "use the default"; bit 4 (0x10) stands for mentionRequest,
        // the fifth parameter and the only one with a default.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required string fails here with unexpectedNull;
                    // an absent key fails later with missingProperty.
                    mediaType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mediaType",
                            "mediaType", reader)
                }
                1 -> {
                    // externalLink has no default, so an absent key and a JSON null both leave it
                    // null.
                    externalLink = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    caption = stringAdapter.fromJson(reader) ?: throw unexpectedNull("caption",
                            "caption", reader)
                }
                3 -> {
                    sharingOptions = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sharingOptions",
                            "sharingOptions", reader)
                }
                4 -> {
                    mentionRequest = nullableListOfNullableMentionDetailsResponseDTOAdapter.fromJson(reader)
                    // Clearing the bit marks the value as given. An explicit "mentionRequest":
                    // null therefore yields a null list rather than the emptyList() default.
                    _mask0 = _mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With bit 4 cleared, -1 becomes 0xffffffef. For example, if the JSON contains
        // mentionRequest, the mask equals this value and the plain constructor runs.
        if (_mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set
            return CreatorsContentBody(
                mediaType = mediaType ?: throw missingProperty("mediaType", "mediaType", reader),
                externalLink = externalLink,
                caption = caption ?: throw missingProperty("caption", "caption", reader),
                sharingOptions = sharingOptions ?: throw missingProperty("sharingOptions",
                        "sharingOptions", reader),
                mentionRequest = mentionRequest)
        } else {
            // Reflect with bitmask argument
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: CreatorsContentBody::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the looked-up constructor for reuse. Its parameters are the five fields,
                // the Int mask and a trailing marker type.
                this.constructorRef = it
            }
            // The mask tells the synthetic constructor which parameters to replace with their
            // defaults; the trailing marker argument is passed as null.
            return localConstructor.newInstance(
                mediaType ?: throw missingProperty("mediaType", "mediaType", reader),
                externalLink,
                caption ?: throw missingProperty("caption", "caption", reader),
                sharingOptions ?: throw missingProperty("sharingOptions", "sharingOptions", reader),
                mentionRequest,
                _mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers must wrap the adapter with
     * nullSafe() to allow nulls.
     */
    override fun toJson(writer: JsonWriter, value: CreatorsContentBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written every time, including externalLink and mentionRequest when
        // they are null.
        writer.beginObject()
        writer.name("mediaType")
        stringAdapter.toJson(writer, value.mediaType)
        writer.name("externalLink")
        nullableStringAdapter.toJson(writer, value.externalLink)
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("sharingOptions")
        stringAdapter.toJson(writer, value.sharingOptions)
        writer.name("mentionRequest")
        nullableListOfNullableMentionDetailsResponseDTOAdapter.toJson(writer, value.mentionRequest)
        writer.endObject()
    }
}
