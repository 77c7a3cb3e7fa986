/*
 * Reads and writes a CitizenPledgeDto as a JSON object with seven string fields, using Moshi's
 * streaming reader and writer. One shared nullable string adapter handles every field in both
 * directions. fromJson matches each key against a fixed options table and keeps the last value
 * seen for each key. It drops unknown keys and leaves absent keys null, so any subset of fields
 * still yields a DTO. toJson always writes all seven keys in table order.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CitizenPledgeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CitizenPledgeDto>() {
    /**
     * Indices 0 to 6 in this list are the branch numbers in fromJson's when, so reordering the
     * list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "charityName", "charityLogoUri", "citizenId", "pledgeAmount", "status", "createdDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String  = buildString(38) { append("GeneratedJsonAdapter(").append("CitizenPledgeDto").append(')') }

    override fun fromJson(reader: JsonReader): CitizenPledgeDto  {
        reader.beginObject()

        var id: String? = null
        var charityName: String? = null
        var charityLogoUri: String? = null
        var citizenId: String? = null
        var pledgeAmount: String? = null
        var status: String? = null
        var createdDate: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When selectName returns -1 it leaves the unmatched name unread, so the name
                    // is skipped explicitly before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> charityName = nullableStringAdapter.fromJson(reader)
                2 -> charityLogoUri = nullableStringAdapter.fromJson(reader)
                3 -> citizenId = nullableStringAdapter.fromJson(reader)
                4 -> pledgeAmount = nullableStringAdapter.fromJson(reader)
                5 -> status = nullableStringAdapter.fromJson(reader)
                6 -> createdDate = nullableStringAdapter.fromJson(reader)

            }
        }

        reader.endObject()

        return CitizenPledgeDto(
            id = id,
            charityName = charityName,
            charityLogoUri = charityLogoUri,
            citizenId = citizenId,
            pledgeAmount = pledgeAmount,
            status = status,
            createdDate = createdDate
        )
    }

    override fun toJson(writer: JsonWriter, dto: CitizenPledgeDto?) {
        // A null DTO is rejected here rather than written as JSON null.
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("id")
        nullableStringAdapter.toJson(writer, dto.id)

        writer.name("charityName")
        nullableStringAdapter.toJson(writer, dto.charityName)

        writer.name("charityLogoUri")
        nullableStringAdapter.toJson(writer, dto.charityLogoUri)

        writer.name("citizenId")
        nullableStringAdapter.toJson(writer, dto.citizenId)

        writer.name("pledgeAmount")
        nullableStringAdapter.toJson(writer, dto.pledgeAmount)

        writer.name("status")
        nullableStringAdapter.toJson(writer, dto.status)

        writer.name("createdDate")
        nullableStringAdapter.toJson(writer, dto.createdDate)

        writer.endObject()
    }
}
