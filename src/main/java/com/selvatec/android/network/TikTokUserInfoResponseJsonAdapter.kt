/*
 * Reads and writes the user-info response object as JSON with Moshi. Its one top-level key,
 * "data", holds an object whose values each parse as a UserStruct through a map adapter taken from
 * the given Moshi. Reading skips any other keys and rejects a null or absent "data". Writing emits
 * only "data".
 */
package com.selvatec.android.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TikTokUserInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TikTokUserInfoResponse>() {
    /**
     * The when branches below rely on this order: selectName returns 0 for "data" and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val mapOfStringUserStructAdapter: JsonAdapter<Map<String, UserStruct>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
                kotlin.String::class.java, UserStruct::class.java), emptySet(), "data")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("TikTokUserInfoResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): TikTokUserInfoResponse {
        var data_: Map<String, UserStruct>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data_ = mapOfStringUserStructAdapter.fromJson(reader)
                    // An explicit JSON null for data fails here at once, with the reader's path,
                    // instead of at the end as a missing key would.
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "data" appears more than once, the last value read wins; if it never appears,
        // missingProperty is thrown.
        return TikTokUserInfoResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: TikTokUserInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        mapOfStringUserStructAdapter.toJson(writer, response.data)
        writer.endObject()
    }
}
