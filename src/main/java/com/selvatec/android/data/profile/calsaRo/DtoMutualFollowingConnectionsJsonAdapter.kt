/*
 * Reads and writes DtoMutualFollowingConnections with Moshi's streaming API and hands each list
 * item to the adapter Moshi supplies for DataMutualFollowingConnection. fromJson walks the object
 * once and dispatches keys by their position in options. It then builds the DTO from whichever
 * fields were found. toJson writes total, pages and data, in that order.
 */
package com.selvatec.android.data.profile.calsaRo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DtoMutualFollowingConnectionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DtoMutualFollowingConnections>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "total",
            "pages",
            "data",
        )
    /**
     * The boxed Long lets a JSON null become a Kotlin null, where a primitive would fail.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "total")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "pages")
    /**
     * The parameterized List type lets Moshi find the list adapter and, for each element, the item
     * adapter. A null "data" yields null, while an empty array yields an empty list.
     */
    private val nullableListOfDataMutualFollowingConnectionAdapter:
            JsonAdapter<List<DataMutualFollowingConnection>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DataMutualFollowingConnection::class.java,
            ),
            emptySet(),
            "connections",
        )

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("DtoMutualFollowingConnections").append(')')
        }

    override fun fromJson(reader: JsonReader): DtoMutualFollowingConnections {
        reader.beginObject()
        var total: Long? = null
        var pages: Int? = null
        var connections: List<DataMutualFollowingConnection>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = nullableLongAdapter.fromJson(reader)
                1 -> pages = nullableIntAdapter.fromJson(reader)
                // The JSON key is "data" but the property is named connections. Branch 2 matches
                // the third options entry.
                2 -> connections = nullableListOfDataMutualFollowingConnectionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoMutualFollowingConnections(
            total = total,
            pages = pages,
            connections = connections,
        )
    }

    override fun toJson(writer: JsonWriter, connections: DtoMutualFollowingConnections?) {
        if (connections == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableLongAdapter.toJson(writer, connections.total)
        writer.name("pages")
        nullableIntAdapter.toJson(writer, connections.pages)
        // This is written under "data" to mirror fromJson, so a DTO round-trips to the same key.
        writer.name("data")
        nullableListOfDataMutualFollowingConnectionAdapter.toJson(writer, connections.connections)
        writer.endObject()
    }
}
