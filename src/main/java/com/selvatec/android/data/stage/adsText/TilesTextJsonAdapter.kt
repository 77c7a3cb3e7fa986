/*
 * Converts TilesText to and from a JSON object whose "tileId" key maps to the id property and
 * whose "text" key maps to text. One String adapter from Moshi reads and writes both values.
 * Parsing records each recognised key, skips unknown ones, and constructs the object only after
 * the closing brace once both are present. Writing emits tileId first, then text.
 */
package com.selvatec.android.data.stage.adsText

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TilesTextJsonAdapter(

    moshi: Moshi

) : JsonAdapter<TilesText>() {

    private val options: JsonReader.Options = JsonReader.Options.of(

        "tileId",

        "text"

    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(

        String::class.java,

        emptySet(),

        "id"

    )

    override fun toString(): String = buildString(31) {

        append("GeneratedJsonAdapter(").append("TilesText").append(')')

    }

    override fun fromJson(reader: JsonReader): TilesText {

        var id: String? = null

        var text: String? = null

        reader.beginObject()

        while (reader.hasNext())

            // Index 0 is "tileId" and index 1 is "text", following the options table. Each error
            // call passes the property name and then the JSON key, so a null "tileId" is reported
            // as id together with tileId.
            when (reader.selectName(options)) {

                0 -> id = stringAdapter.fromJson(reader)

                    ?: throw Util.unexpectedNull(

                        "id",

                        "tileId",

                        reader

                    )

                1 -> text = stringAdapter.fromJson(reader)

                    ?: throw Util.unexpectedNull(

                        "text",

                        "text",

                        reader

                    )

                -1 -> {

                    // Unknown name: skip both the name and its value.
                    reader.skipName()

                    reader.skipValue()

                }

            }

        reader.endObject()

        // For {"tileId":"a"} the loop ends with id set and text still null, so the id check passes
        // and the text check throws.
        if (id == null)

            throw Util.missingProperty(

                "id",

                "tileId",

                reader

            )

        if (text == null)

            throw Util.missingProperty(

                "text",

                "text",

                reader

            )

        return TilesText(

            id = id,

            text = text

        )

    }

    override fun toJson(

        writer: JsonWriter,

        value: TilesText?

    ) {

        // As in the list adapter, null is refused here, and callers that need null output wrap
        // this adapter with nullSafe().
        if (value == null)

            throw NullPointerException(

                "value_ was null! Wrap in .nullSafe() to write nullable values."

            )

        writer.beginObject()

        writer.name("tileId")

        stringAdapter.toJson(

            writer,

            value.id

        )

        writer.name("text")

        stringAdapter.toJson(

            writer,

            value.text

        )

        writer.endObject()

    }

}
