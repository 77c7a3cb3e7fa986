/*
 * Converts DtoReportCitizen to and from JSON with four keys. The three strings share one String
 * adapter, and the nested object goes to the DataReportDetails adapter that Moshi supplies, so
 * that adapter's own key handling applies inside creatorsContentReportDetails. While reading,
 * fields are gathered into local variables and the object is built only after endObject.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DtoReportCitizenJsonAdapter(moshi: Moshi) : JsonAdapter<DtoReportCitizen>() {
    /**
     * The order of these names fixes the indices 0 to 3 used in fromJson, so changing it means
     * changing the when branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "citizenIdToReport",
        "reason",
        "details",
        "creatorsContentReportDetails"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "citizenIdToReport")
    private val nullableDataReportDetailsAdapter = moshi.adapter<DataReportDetails?>(
        DataReportDetails::class.java,
        emptySet(),
        "creatorsContentReportDetails"
    )

    override fun fromJson(reader: JsonReader): DtoReportCitizen {
        var citizenIdToReport: String? = null
        var reason: String? = null
        var details: String? = null
        var creatorsContentReportDetails: DataReportDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value, including any nested
            // structure, and missing keys leave their field null.
            when (reader.selectName(options)) {
                0 -> citizenIdToReport = nullableStringAdapter.fromJson(reader)
                1 -> reason = nullableStringAdapter.fromJson(reader)
                2 -> details = nullableStringAdapter.fromJson(reader)
                3 -> creatorsContentReportDetails = nullableDataReportDetailsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoReportCitizen(
            citizenIdToReport = citizenIdToReport,
            reason = reason,
            details = details,
            creatorsContentReportDetails = creatorsContentReportDetails
        )
    }

    override fun toJson(writer: JsonWriter, value: DtoReportCitizen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order as the options list, each followed by its
        // value from the matching adapter.
        writer.beginObject()
        writer.name("citizenIdToReport")
        nullableStringAdapter.toJson(writer, value.citizenIdToReport)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value.details)
        writer.name("creatorsContentReportDetails")
        nullableDataReportDetailsAdapter.toJson(writer, value.creatorsContentReportDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DtoReportCitizen)"
}
