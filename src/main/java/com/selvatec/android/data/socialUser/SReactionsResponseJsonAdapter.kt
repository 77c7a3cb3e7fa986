/*
 * Converts SReactionsResponse to and from JSON with Moshi's streaming API. fromJson matches each
 * key through the options table and hands its value to an int or List<SocialUser> adapter built
 * once at construction. All three fields are required, so a JSON null or a missing key throws.
 * toJson writes the three keys in a fixed order.
 */
package com.selvatec.android.data.socialUser

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SReactionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SReactionsResponse>() {
    /**
     * Order here sets the branch numbers in fromJson: total is 0, pages 1, data 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,emptySet(),"total")
    private val listOfSocialUserAdapter: JsonAdapter<List<SocialUser>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SocialUser::class.java
        ), emptySet(),"data"
    )

    /**
     * If a key appears twice, the later value overwrites the earlier one before the checks after
     * the loop run.
     */
    override fun fromJson(reader: JsonReader): SReactionsResponse {
        reader.beginObject()
        var pages: Int? = null
        var total: Int? = null
        var top5Users: List<SocialUser>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total", "total",
                        reader
                    )
                1 -> pages =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pages", "pages",
                        reader
                    )
                2 -> top5Users =
                    listOfSocialUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Each field is checked only after the whole object is read, so a missing key fails here
        // rather than inside the loop.
        reader.endObject()
        return SReactionsResponse(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
            data = top5Users ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null object is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, data_: SReactionsResponse?) {
        if (data_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, data_.total)
        writer.name("pages")
        intAdapter.toJson(writer, data_.pages)
        writer.name("data")
        listOfSocialUserAdapter.toJson(writer, data_.data)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 for the prefix, 18 for the class name, 1 for the paren.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SReactionsResponse").append(')')
    }

}
