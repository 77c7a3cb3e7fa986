/*
 * Reads and writes SearchCreatorsResponse with Moshi. The class has a no-argument constructor and
 * mutable properties, so fromJson builds a default instance and overwrites only the fields the
 * JSON supplied.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchCreatorsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCreatorsResponse>() {
    /**
     * The index order here differs from the class's property order: branch 0 is pages, 1 is data
     * and 2 is total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pages", "data", "total")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "pages")

    /**
     * Built from a parameterized MutableList<SearchCreatorResult> type, so each element goes
     * through the SearchCreatorResult adapter.
     */
    private val nullableListOfSearchCreatorResultAdapter:
            JsonAdapter<List<SearchCreatorResult>?> = moshi.adapter<List<SearchCreatorResult>?>(
            Types.newParameterizedType(MutableList::class.java, SearchCreatorResult::class.java),
            emptySet(), "resultList")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchCreatorsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchCreatorsResponse {
        var pages: Int? = null
        var resultList: List<SearchCreatorResult>? = null
        // Records whether data appeared at all, since a null resultList could mean either an
        // explicit JSON null or an absent key.
        var resultListSet = false
        var totalResults: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pages = intAdapter.fromJson(reader)
                    if (pages == null) {
                        throw Util.unexpectedNull("pages", "pages", reader)
                    }
                }
                1 -> {
                    resultList = nullableListOfSearchCreatorResultAdapter.fromJson(reader)
                    resultListSet = true
                }
                2 -> {
                    totalResults = intAdapter.fromJson(reader)
                    if (totalResults == null) {
                        throw Util.unexpectedNull("totalResults", "total", reader)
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
        return SearchCreatorsResponse().apply {
            // Example: {"data":[]} leaves pages and totalResults at 0 and sets resultList to an
            // empty list. With no data key, resultList keeps its default of null.
            this.pages = pages ?: this.pages
            if (resultListSet) {
                this.resultList = resultList
            }
            this.totalResults = totalResults ?: this.totalResults
        }
    }

    override fun toJson(writer: JsonWriter, response: SearchCreatorsResponse?) {
        // A null response cannot be written; wrap the adapter with nullSafe() to allow it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("pages")
        intAdapter.toJson(writer, response.pages)
        writer.name("data")
        nullableListOfSearchCreatorResultAdapter.toJson(writer, response.resultList)
        writer.name("total")
        intAdapter.toJson(writer, response.totalResults)
        writer.endObject()
    }
}
