/*
 * Converts AdsTextsList to and from a JSON object with two list fields, "adsAvailableAdTiles" and
 * "noAdsAvailableAdTiles". Both fields share one list adapter taken from the Moshi instance, and
 * that adapter handles each TilesText element. Reading matches keys against a prebuilt options
 * table, keeps the last value seen for each field, and builds the object only after the closing
 * brace once both fields are present. Writing always emits both fields in the same fixed order.
 */
package com.selvatec.android.data.stage.adsText

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdsTextsListJsonAdapter(

    moshi: Moshi

) : JsonAdapter<AdsTextsList>() {

    /**
     * The order matters: selectName returns 0 for the first name and 1 for the second, and the
     * when branches in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(

        "adsAvailableAdTiles",

        "noAdsAvailableAdTiles"

    )

    /**
     * One adapter serves both fields because both have the type List<TilesText>.
     */
    private val listOfTilesTextAdapter: JsonAdapter<List<TilesText>> = moshi.adapter(

        Types.newParameterizedType(
            List::class.java,
            TilesText::class.java
        ),

        emptySet(),

        "adsAvailableAdTiles"

    )

    override fun toString(): String = buildString(34) {

        append("GeneratedJsonAdapter(").append("AdsTextsList").append(')')

    }

    override fun fromJson(reader: JsonReader): AdsTextsList {

        var adsAvailableAdTiles: List<TilesText>? = null

        var noAdsAvailableAdTiles: List<TilesText>? = null

        reader.beginObject()

        // A JSON null for either list throws at once through unexpectedNull, but a key that never
        // appears is caught only after the loop. Duplicate keys overwrite, so
        // {"adsAvailableAdTiles":[a],"adsAvailableAdTiles":[]} yields an empty list.
        while (reader.hasNext())

            when (reader.selectName(options)) {

                0 -> adsAvailableAdTiles = listOfTilesTextAdapter.fromJson(reader)

                    ?: throw Util.unexpectedNull(

                        "adsAvailableAdTiles",

                        "adsAvailableAdTiles",

                        reader

                    )

                1 -> noAdsAvailableAdTiles = listOfTilesTextAdapter.fromJson(reader)

                    ?: throw Util.unexpectedNull(

                        "noAdsAvailableAdTiles",

                        "noAdsAvailableAdTiles",

                        reader

                    )

                -1 -> {

                    // Unknown name: skip both the name and its value.
                    reader.skipName()

                    // Skipping the value as well keeps the reader aligned, so extra keys in the
                    // input do not stop parsing.
                    reader.skipValue()

                }

            }

        reader.endObject()

        // These checks run after endObject, so the whole object is consumed before a missing field
        // is reported; an input of {} fails on adsAvailableAdTiles first.
        if (adsAvailableAdTiles == null)

            throw Util.missingProperty(

                "adsAvailableAdTiles",

                "adsAvailableAdTiles",

                reader

            )

        if (noAdsAvailableAdTiles == null)

            throw Util.missingProperty(

                "noAdsAvailableAdTiles",

                "noAdsAvailableAdTiles",

                reader

            )

        return AdsTextsList(

            adsAvailableAdTiles = adsAvailableAdTiles,

            noAdsAvailableAdTiles = noAdsAvailableAdTiles

        )

    }

    override fun toJson(

        writer: JsonWriter,

        value: AdsTextsList?

    ) {

        // A null value is refused rather than written as JSON null, and the message points callers
        // to nullSafe().
        if (value == null)

            throw NullPointerException(

                "value_ was null! Wrap in .nullSafe() to write nullable values."

            )

        writer.beginObject()

        writer.name("adsAvailableAdTiles")

        listOfTilesTextAdapter.toJson(

            writer,

            value.adsAvailableAdTiles

        )

        writer.name("noAdsAvailableAdTiles")

        listOfTilesTextAdapter.toJson(

            writer,

            value.noAdsAvailableAdTiles

        )

        writer.endObject()

    }

}
