/*
 * Reads and writes DomainRelevantCreatorResponse with Moshi using the same scheme as the creator
 * adapter: three keys matched by index, a mask bit cleared for each key read, and a cached
 * reflective constructor so that objects missing a key get the class defaults. The creator list is
 * delegated to a list adapter that Moshi resolves for DomainRelevantCreator elements.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCreators

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DomainRelevantCreatorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DomainRelevantCreatorResponse>() {
    /**
     * Indexes 0, 1 and 2 here are also the mask bits 0, 1 and 2 that fromJson clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "total",
            "pages",
            "creatorList",
        )

    /**
     * Shared by total and pages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "total",
        )

    /**
     * Built from a parameterized List type, so each element is parsed by whatever adapter Moshi
     * holds for DomainRelevantCreator.
     */
    private val listOfDomainRelevantCreatorAdapter: JsonAdapter<List<DomainRelevantCreator>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DomainRelevantCreator::class.java,
            ),
            emptySet(),
            "creatorList",
        )

    /**
     * Looked up on the first incomplete object and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<DomainRelevantCreatorResponse>? =
        null

    /**
     * Capacity 51: 21 prefix characters, 29 for the class name and one parenthesis.
     */
    override fun toString(): String =
        StringBuilder(51)
            .append("GeneratedJsonAdapter(")
            .append("DomainRelevantCreatorResponse")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): DomainRelevantCreatorResponse {
        // These start at 0 instead of null because the reflective call passes them to primitive
        // int parameters.
        var total: Int? = 0
        var pages: Int? = 0
        var creatorList: List<DomainRelevantCreator>? = null
        // Example: a body with only total and creatorList clears bits 0 and 2, giving -6, so pages
        // takes its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    total =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "total",
                                "total",
                                reader,
                            )
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    pages =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pages",
                                "pages",
                                reader,
                            )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    // A JSON null list throws instead of falling back to the empty default; only
                    // an absent key gets the default.
                    creatorList =
                        listOfDomainRelevantCreatorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "creatorList",
                                "creatorList",
                                reader,
                            )
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // Si no queda cap camp absent, instanciem directament sense reflexió.
        if (mask == -8) {
            // Reached only when the mask is -8, meaning bits 0 to 2 are all cleared, so every
            // local holds a parsed value.
            return DomainRelevantCreatorResponse(
                total = total as Int,
                pages = pages as Int,
                creatorList = creatorList as List<DomainRelevantCreator>,
            )
        }

        // Cas camp absent: fem servir el constructor de Kotlin amb defaults i marcador intern.
        val localConstructor: Constructor<DomainRelevantCreatorResponse> =
            this.constructorRef
                ?: DomainRelevantCreatorResponse::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which of total, pages and creatorList to replace
        // with defaults, and the final null fills the marker slot.
        return localConstructor.newInstance(
            total,
            pages,
            creatorList,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DomainRelevantCreatorResponse?,
    ) {
        // Writing a null value requires the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written, even when they hold default values.
        writer.beginObject()
        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("total")
        intAdapter.toJson(writer, value.total)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("pages")
        intAdapter.toJson(writer, value.pages)

        // Nom d'escriptura: clau del JSON de sortida que va a l'element writer.
        writer.name("creatorList")
        listOfDomainRelevantCreatorAdapter.toJson(writer, value.creatorList)

        writer.endObject()
    }
}
