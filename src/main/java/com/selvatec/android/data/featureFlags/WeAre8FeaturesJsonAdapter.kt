/*
 * Converts WeAre8Features to and from a JSON object, matching its five known keys by position in
 * one options table and reading every value through a single nullable String adapter. Unknown keys
 * are skipped, missing keys leave the field null, and toJson always writes all five keys in a
 * fixed order.
 */
package com.selvatec.android.data.featureFlags

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeAre8FeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<WeAre8Features>() {

    /**
     * The order here fixes the indices that selectName returns, which the when branches in
     * fromJson rely on; inserting a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Feature.IdentityAPI.Authentication",
        "Feature.Test.Unavailable",
        "Feature.Transifex",
        "LegacyChristmasLotties",
        "WordUsernames",
    )

    /**
     * Shared by all five fields, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "identityApi"
    )

    override fun fromJson(reader: JsonReader): WeAre8Features {
        var identityApi: String? = null
        var featureTest: String? = null
        var featureTransifex: String? = null
        var themesEnabled: String? = null
        var wordUsernames: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or an absent key both leave the field null; a repeated key keeps the
                // last value.
                0 -> identityApi = nullableStringAdapter.fromJson(reader)
                1 -> featureTest = nullableStringAdapter.fromJson(reader)
                2 -> featureTransifex = nullableStringAdapter.fromJson(reader)
                3 -> themesEnabled = nullableStringAdapter.fromJson(reader)
                4 -> wordUsernames = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names are still pending after selectName, so both the name and its
                    // value must be consumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeAre8Features(
            identityApi = identityApi,
            featureTest = featureTest,
            featureTransifex = featureTransifex,
            themesEnabled = themesEnabled,
            wordUsernames = wordUsernames,
        )
    }

    override fun toJson(writer: JsonWriter, value: WeAre8Features?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Feature.IdentityAPI.Authentication")
        nullableStringAdapter.toJson(writer, value.identityApi)
        writer.name("Feature.Test.Unavailable")
        nullableStringAdapter.toJson(writer, value.featureTest)
        writer.name("Feature.Transifex")
        nullableStringAdapter.toJson(writer, value.featureTransifex)
        writer.name("LegacyChristmasLotties")
        nullableStringAdapter.toJson(writer, value.themesEnabled)
        writer.name("WordUsernames")
        nullableStringAdapter.toJson(writer, value.wordUsernames)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 + 14 ("WeAre8Features") + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WeAre8Features").append(')')
    }
}
