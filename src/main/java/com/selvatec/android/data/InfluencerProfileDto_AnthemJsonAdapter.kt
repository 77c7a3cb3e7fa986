/*
 * Converts the anthem object of an influencer profile between JSON and InfluencerProfileDto.Anthem
 * using Moshi's streaming reader and writer. fromJson matches each key against a fixed options
 * table and decodes every value through one of two String adapters. The object is built only after
 * the closing brace, once all five required fields have been seen. toJson writes all six keys in a
 * fixed order. Both adapters are fetched from Moshi once at construction and reused, so calls
 * share no mutable state.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class InfluencerProfileDto_AnthemJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.Anthem>() {
    /**
     * selectName returns an index into this array, so the when branches in fromJson depend on its
     * order; for example "title" maps to 2, and inserting a name earlier would shift every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("anthemId", "thumbnailUrl", "title", "artist", "openAnthemUrl", "previewUrl"))

    /**
     * Used for the five required fields; a JSON null read through it comes back as null, and the
     * caller turns that into an exception.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "anthemId")

    /**
     * Backs previewUrl, the only field that may be null or missing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "previewUrl")

    override fun toString(): String {
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("InfluencerProfileDto.Anthem").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InfluencerProfileDto.Anthem {
        var anthemId: String? = null
        var thumbnailUrl: String? = null
        var title: String? = null
        var artist: String? = null
        var openAnthemUrl: String? = null
        var previewUrl: String? = null
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields in
                    // the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails right away; both the
                    // property name and the JSON name are passed for the error.
                    anthemId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anthemId", "anthemId", reader)
                }
                1 -> {
                    thumbnailUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    artist = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artist", "artist", reader)
                }
                4 -> {
                    openAnthemUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openAnthemUrl", "openAnthemUrl", reader)
                }
                // Left as null when the key is absent or its value is JSON null.
                5 -> previewUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object has been consumed first; for
        // {"anthemId":"a"} the first check to throw is the one for thumbnailUrl.
        anthemId ?: throw Util.missingProperty("anthemId", "anthemId", reader)
        thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl", reader)
        title ?: throw Util.missingProperty("title", "title", reader)
        artist ?: throw Util.missingProperty("artist", "artist", reader)
        openAnthemUrl ?: throw Util.missingProperty("openAnthemUrl", "openAnthemUrl", reader)
        return InfluencerProfileDto.Anthem(anthemId, thumbnailUrl, title, artist, openAnthemUrl, previewUrl)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.Anthem?) {
        // A null value is rejected rather than written; callers that need JSON null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anthemId")
        this.stringAdapter.toJson(writer, value.anthemId)
        writer.name("thumbnailUrl")
        this.stringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("artist")
        this.stringAdapter.toJson(writer, value.artist)
        writer.name("openAnthemUrl")
        this.stringAdapter.toJson(writer, value.openAnthemUrl)
        // The previewUrl key is always handed to the writer, and the writer's own null handling
        // decides how a null value appears.
        writer.name("previewUrl")
        this.nullableStringAdapter.toJson(writer, value.previewUrl)
        writer.endObject()
    }
}
