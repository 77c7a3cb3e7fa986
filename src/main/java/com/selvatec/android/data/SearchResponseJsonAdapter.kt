/*
 * Converts between SearchResponse and JSON objects with "total", "pages" and "data" keys, using
 * Moshi. fromJson reads each known key through a nested adapter and records in a bit mask which
 * keys it saw. It then builds the object directly, or through SearchResponse's defaults
 * constructor so that absent keys fall back to the declared defaults. toJson writes the three keys
 * in a fixed order. The reflective constructor is looked up once and reused on later calls.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class SearchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse>() {
    /**
     * The index of each name here is what selectName returns, so when branches 0, 1 and 2 must
     * stay in line with "total", "pages" and "data".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalResults")

    private val nullableListOfSearchResultAdapter: JsonAdapter<List<SearchResult>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchResult::class.java),
            emptySet(), "resultList")

    /**
     * Filled lazily on the first read that lacks a key; volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResponse>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResponse {
        var totalResults: Int? = null
        var pages: Int? = null
        var resultList: List<SearchResult>? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when total, pages or data is
        // read, even if the value is JSON null, so an explicit null overrides a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value in the stream, so the value is
                    // skipped as well before the next hasNext.
                    reader.skipValue()
                }
                0 -> {
                    totalResults = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    pages = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    resultList = nullableListOfSearchResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means all three bits are cleared. Example: if only total and data are
        // present, the mask ends as 0xFFFFFFFA and bit 1 stays set, so the reflective path has the
        // constructor use the default for pages.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SearchResponse(
                totalResults = totalResults,
                pages = pages,
                resultList = resultList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchResponse> = this.constructorRef ?:
                    SearchResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                totalResults,
                pages,
                resultList,
                mask0,
                null
            )
        }
    }

    /**
     * Null properties reach the writer as null values; whether their names appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.totalResults)
        writer.name("pages")
        nullableIntAdapter.toJson(writer, value_.pages)
        writer.name("data")
        nullableListOfSearchResultAdapter.toJson(writer, value_.resultList)
        writer.endObject()
    }
}
