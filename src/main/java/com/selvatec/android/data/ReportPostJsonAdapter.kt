/*
 * Converts ReportPost to and from a JSON object whose keys are creatorsContentId and
 * creatorsContentReportDetails; the second key feeds the contentDetails property. Reading walks
 * the object once, matches each key by its index in options and hands the value to a nested
 * adapter. Only after the object closes does it check that both fields were present and build the
 * result. Writing emits the same two keys in a fixed order. Both nested adapters are looked up
 * from the Moshi instance once, when the adapter is constructed.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("unused")
class ReportPostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportPost>() {

    /**
     * The indexes of these names are the when-branch numbers in fromJson, so reordering the names
     * means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("creatorsContentId", "creatorsContentReportDetails")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "creatorsContentId")

    private val postReportContentDetailsAdapter: JsonAdapter<PostReportContentDetails> =
        moshi.adapter(PostReportContentDetails::class.java, emptySet(), "contentDetails")

    override fun toString(): String {
        // Capacity 32 fits the result exactly: 21 characters of prefix, 10 of the type name and 1
        // for the closing bracket.
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("ReportPost").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ReportPost {
        reader.beginObject()
        var creatorsContentId: String? = null
        var contentDetails: PostReportContentDetails? = null
        while (reader.hasNext()) {
            // An explicit JSON null fails at once. A repeated key simply overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    creatorsContentId = stringAdapter.fromJson(reader)
                    if (creatorsContentId == null) {
                        throw unexpectedNull(
                            "creatorsContentId",
                            "creatorsContentId",
                            reader
                        )
                    }
                }

                1 -> {
                    contentDetails = postReportContentDetailsAdapter.fromJson(reader)
                    if (contentDetails == null) {
                        throw unexpectedNull(
                            "contentDetails",
                            "creatorsContentReportDetails",
                            reader
                        )
                    }
                }

                -1 -> {
                    // On a miss, selectName leaves the name unread, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported here, separately from explicit nulls, and each error names both
        // the property and its JSON key.
        if (creatorsContentId == null) {
            throw missingProperty("creatorsContentId", "creatorsContentId", reader)
        }
        if (contentDetails == null) {
            throw missingProperty(
                "contentDetails",
                "creatorsContentReportDetails",
                reader
            )
        }

        return ReportPost(
            creatorsContentId = creatorsContentId,
            contentDetails = contentDetails
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creatorsContentId")
        stringAdapter.toJson(writer, value_.creatorsContentId)
        writer.name("creatorsContentReportDetails")
        postReportContentDetailsAdapter.toJson(writer, value_.contentDetails)
        writer.endObject()
    }
}
