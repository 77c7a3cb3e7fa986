/*
 * Reads and writes WSAnalayticsWrapperDTO as a JSON object with "action" and "data", nesting the
 * InsightsRequestDto adapter for "data". fromJson tracks in mask0 whether "action" was present. If
 * it was, the primary constructor is called; otherwise a cached reflective constructor applies the
 * "send" default. "data" has no default and is required on both paths.
 */
package com.selvatec.android.data.analytics

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WSAnalayticsWrapperDTOJsonAdapter(moshi: Moshi) : JsonAdapter<WSAnalayticsWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action", "data"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(), "action"
    )

    private val insightsRequestDtoAdapter: JsonAdapter<InsightsRequestDto>
        = moshi.adapter(InsightsRequestDto::class.java, emptySet(), "data")

    /**
     * Filled on the first read that lacks "action" and reused after that. Concurrent first reads
     * just look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<WSAnalayticsWrapperDTO>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WSAnalayticsWrapperDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): WSAnalayticsWrapperDTO {
        var action: String? = null
        var data: InsightsRequestDto? = null
        // Bit 0 is cleared once "action" has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for "data" throws at once, while a missing "data" key throws
                    // only when the object is built.
                    data = insightsRequestDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"action":"send","data":{}} leaves mask0 at -2 and takes the direct path,
        // while {"data":{}} keeps -1 and goes to the reflective constructor.
        if (mask0 == 1.inv()) {
            return WSAnalayticsWrapperDTO(
                action as String,
                data ?: throw Util.missingProperty("data_", "data", reader)
            )
        } else {
            // Synthetic constructor lets the data class apply its default for missing fields
            val local_Constructor: Constructor<WSAnalayticsWrapperDTO> = this.constructorRef
                ?: WSAnalayticsWrapperDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    InsightsRequestDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // action is passed as null with mask0 -1, so the constructor substitutes "send". The
            // last argument is always null.
            return local_Constructor.newInstance(
                action,
                data ?: throw Util.missingProperty("data_", "data", reader),
                mask0,
                null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: WSAnalayticsWrapperDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, so the output carries an explicit "action" even when the
        // value came from the default.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("data")
        insightsRequestDtoAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
