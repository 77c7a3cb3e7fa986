/*
 * Reads and writes FeedRequest as a JSON object with three required keys. fromJson fills nullable
 * locals while walking the keys, skipping any it does not know. Once the object is closed, it
 * throws for each key still unset. toJson writes the keys in declaration order. Both timestamps
 * share one long adapter, and the direction uses a string adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeedRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeedRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("creatorsContentTimestamp", "followingCreatorsContentTimestamp", "direction")

    /**
     * This adapter is built once with "creatorsContentTimestamp" as its field name but is also
     * reused for followingCreatorsContentTimestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "creatorsContentTimestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "direction")

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeedRequest").append(')') }

    public override fun fromJson(reader: JsonReader): FeedRequest {
        var creatorsContentTimestamp: Long? = null
        var followingCreatorsContentTimestamp: Long? = null
        var direction: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // skipName followed by skipValue discards an unknown key together with its
                    // whole value, including nested objects, so extra fields do not break parsing.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a timestamp throws here instead of defaulting to
                    // zero, because the FeedRequest property is a non-null Long.
                    creatorsContentTimestamp = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("creatorsContentTimestamp", "creatorsContentTimestamp",
                        reader)
                }
                1 -> {
                    followingCreatorsContentTimestamp = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("followingCreatorsContentTimestamp",
                            "followingCreatorsContentTimestamp",
                        reader)
                }
                2 -> {
                    direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
                "direction",
                        reader)
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so when several keys are missing, for example when only
        // "direction" is present, the error names creatorsContentTimestamp first.
        if (creatorsContentTimestamp == null) {
            throw Util.missingProperty("creatorsContentTimestamp", "creatorsContentTimestamp", reader)
        }
        if (followingCreatorsContentTimestamp == null) {
            throw Util.missingProperty("followingCreatorsContentTimestamp",
            "followingCreatorsContentTimestamp",
                reader)
        }
        if (direction == null) {
            throw Util.missingProperty("direction", "direction", reader)
        }
        return FeedRequest(creatorsContentTimestamp, followingCreatorsContentTimestamp, direction)
    }

    public override fun toJson(writer: JsonWriter, value: FeedRequest?) {
        // The null check comes before beginObject, so nothing has been written to the writer when
        // this throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creatorsContentTimestamp")
        longAdapter.toJson(writer, value.creatorsContentTimestamp)
        writer.name("followingCreatorsContentTimestamp")
        longAdapter.toJson(writer, value.followingCreatorsContentTimestamp)
        writer.name("direction")
        stringAdapter.toJson(writer, value.direction)
        writer.endObject()
    }
}
