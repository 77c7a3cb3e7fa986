/*
 * Converts ReactionsResponse to and from a JSON object whose keys pages, data, totalUsersReactions
 * and totalUniqueUsersReactions map to the properties pages, reactionList, total and totalUnique.
 * fromJson reads the keys in any order into locals, then copies them onto a fresh
 * ReactionsResponse, so an absent key leaves that object's own value in place. toJson always
 * writes all four keys in this fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReactionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionsResponse>() {
    /**
     * selectName returns a matched key's position in this list, so this order must match the when
     * branches in fromJson; for example totalUsersReactions yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pages", "data",
            "totalUsersReactions", "totalUniqueUsersReactions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "pages")

    /**
     * A JSON null for data is accepted and gives a null list rather than an error.
     */
    private val nullableListOfReactionAdapter: JsonAdapter<List<Reaction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Reaction::class.java),
                    emptySet(), "reactionList")

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ReactionsResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ReactionsResponse {
        reader.beginObject()
        var pages: Int? = null
        var reactionList: List<Reaction>? = null
        // Records whether data appeared at all, because a null reactionList cannot tell an absent
        // key from an explicit null.
        var reactionListSet = false
        var total: Int? = null
        var totalUnique: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three counts throws, naming both the property and its
                // JSON key.
                0 -> pages = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pages", "pages", reader)
                1 -> {
                    reactionList = nullableListOfReactionAdapter.fromJson(reader)
                    reactionListSet = true
                }
                2 -> total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "totalUsersReactions", reader)
                3 -> totalUnique = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalUnique",
                                "totalUniqueUsersReactions", reader)
                -1 -> {
                    // An unknown key gives -1; both its name and its value are skipped so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing counts keep whatever the no-arg constructor set, while data overwrites
        // reactionList whenever it was present, even as null; for example {"pages":3} changes only
        // pages to 3.
        return ReactionsResponse().apply {
            this.pages = pages ?: this.pages
            if (reactionListSet) this.reactionList = reactionList
            this.total = total ?: this.total
            this.totalUnique = totalUnique ?: this.totalUnique
        }
    }

    override fun toJson(writer: JsonWriter, reactionsResponse: ReactionsResponse?) {
        if (reactionsResponse == null) {
            // A null response is refused rather than written as JSON null; nullSafe() is the way
            // to allow it.
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pages")
        intAdapter.toJson(writer, reactionsResponse.pages)
        writer.name("data")
        nullableListOfReactionAdapter.toJson(writer, reactionsResponse.reactionList)
        writer.name("totalUsersReactions")
        intAdapter.toJson(writer, reactionsResponse.total)
        writer.name("totalUniqueUsersReactions")
        intAdapter.toJson(writer, reactionsResponse.totalUnique)
        writer.endObject()
    }
}
