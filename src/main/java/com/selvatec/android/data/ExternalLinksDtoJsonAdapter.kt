/*
 * Reads and writes ExternalLinksDto as a JSON object whose "externalLinks" array is parsed element
 * by element through the List<ExternalLink> adapter obtained from Moshi. A one-bit mask records
 * whether the key was present. If it was, the list goes straight to the constructor. Otherwise the
 * cached default-argument constructor is called, so the list defaults to empty.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class ExternalLinksDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalLinksDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("externalLinks")

    /**
     * The parameterized type List<ExternalLink> lets Moshi build a list adapter that hands each
     * element to the adapter for ExternalLink.
     */
    private val listOfExternalLinkAdapter: JsonAdapter<List<ExternalLink>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ExternalLink::class.java), emptySet(),
            "externalLinksList")

    @Volatile
    private var constructorRef: Constructor<ExternalLinksDto>? = null

    /**
     * 38 is 21 prefix characters, plus 16 for the type name, plus one closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ExternalLinksDto").append(')')
        }

    public override fun fromJson(reader: JsonReader): ExternalLinksDto {
        var externalLinksList: List<ExternalLink>? = null
        // Cleared bit means the property was read; otherwise its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null array is rejected here, so only an absent key yields the empty
                    // default.
                    externalLinksList = listOfExternalLinkAdapter.fromJson(reader) ?: throw unexpectedNull("externalLinksList",
                            "externalLinks", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning the array was read; an absent key leaves the mask
        // at -1.
        if (mask0 == -2) {
            return ExternalLinksDto(
                externalLinksList = externalLinksList as List<ExternalLink>,
            )
        } else {
            val localConstructor: Constructor<ExternalLinksDto> = this.constructorRef
                ?: ExternalLinksDto::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask0 still -1 and a null list, the constructor substitutes emptyList() for
            // externalLinksList.
            return localConstructor.newInstance(
                externalLinksList,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: ExternalLinksDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("externalLinks")
        listOfExternalLinkAdapter.toJson(writer, value.externalLinksList)
        writer.endObject()
    }
}
