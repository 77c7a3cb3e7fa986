/*
 * Converts RemoteSearchedFlowResponse to and from JSON, treating both continuationToken and items
 * as required. fromJson walks the object, storing each recognised value in a nullable local and
 * skipping unknown keys. A JSON null value throws at once, while a key that never appears throws
 * only after the object has been read. toJson writes the token first and the item list second.
 */
package com.selvatec.android.data.ralreRix.searchedFlowRemoteResponse.models.remoteModels

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.ralreRix.RalreRixDTO

class RemoteSearchedFlowResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteSearchedFlowResponse>() {
    /**
     * Index 0 is continuationToken and index 1 is items, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("continuationToken", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "continuationToken")

    /**
     * The list type is built as a parameterised MutableList of RalreRixDTO, so each element is
     * decoded by whatever adapter Moshi holds for RalreRixDTO.
     */
    private val listOfRalreRixDTOAdapter: JsonAdapter<List<RalreRixDTO>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, RalreRixDTO::class.java), emptySet(), "items")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("RemoteSearchedFlowResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): RemoteSearchedFlowResponse {
        var continuationToken: String? = null
        var items: List<RalreRixDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    continuationToken = stringAdapter.fromJson(reader)
                    // A null result here means the JSON value was an explicit null, which is
                    // rejected immediately through Util.unexpectedNull.
                    if (continuationToken == null) {
                        throw Util.unexpectedNull("continuationToken", "continuationToken", reader)
                    }
                }
                1 -> {
                    items = listOfRalreRixDTOAdapter.fromJson(reader)
                    // An explicit null list is rejected the same way, while an empty array passes
                    // as an empty list.
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values so that parsing can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared leave their locals null and fail here through Util.missingProperty; for
        // example {"items":[]} throws for continuationToken.
        return RemoteSearchedFlowResponse(continuationToken =
                continuationToken ?: throw Util.missingProperty("continuationToken", "continuationToken",
                reader), items = items ?: throw Util.missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSearchedFlowResponse?) {
        if (value_ == null) {
            // A null top-level value is refused; the nullSafe wrapper is needed to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("continuationToken")
        stringAdapter.toJson(writer, value_.continuationToken)
        writer.name("items")
        listOfRalreRixDTOAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
