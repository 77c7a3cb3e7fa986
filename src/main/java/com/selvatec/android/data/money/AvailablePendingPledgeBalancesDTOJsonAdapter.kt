/*
 * Serialises AvailablePendingPledgeBalancesDTO to and from a flat JSON object with three string
 * keys. A single nullable String adapter, obtained once from Moshi, serves all three fields in
 * both directions. fromJson collects values into locals while reading keys in any order, then
 * builds the DTO after the closing brace. toJson writes the keys in a fixed order.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AvailablePendingPledgeBalancesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AvailablePendingPledgeBalancesDTO>() {
    /**
     * This order fixes the indices matched below: 0 is availableBalance, 1 is pendingBalance and 2
     * is pledgeBalance. Reordering the list without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availableBalance",
        "pendingBalance", "pledgeBalance")
    /**
     * This adapter is created with the first key's name, but it decodes and encodes all three
     * fields because they share one type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "availableBalance")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("AvailablePendingPledgeBalancesDTO").append(')')
    }

    public override fun fromJson(reader: JsonReader): AvailablePendingPledgeBalancesDTO {
        return reader.run {
            beginObject()
            var availableBalance_: String? = null
            var pendingBalance_: String? = null
            var pledgeBalance_: String? = null
            // Keys may arrive in any order. For example,
            // {"pledgeBalance":"5","availableBalance":"10"} fills pledgeBalance_ and
            // availableBalance_ and leaves pendingBalance_ null.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> availableBalance_ = nullableStringAdapter.fromJson(this)
                    1 -> pendingBalance_ = nullableStringAdapter.fromJson(this)
                    2 -> pledgeBalance_ = nullableStringAdapter.fromJson(this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            AvailablePendingPledgeBalancesDTO(
                availableBalance = availableBalance_,
                pendingBalance = pendingBalance_,
                pledgeBalance = pledgeBalance_
            )
        }
    }

    public override fun toJson(writer: JsonWriter, dto: AvailablePendingPledgeBalancesDTO?) {
        writer.apply {
            if (dto == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("availableBalance")
            nullableStringAdapter.toJson(writer, dto.availableBalance)
            name("pendingBalance")
            nullableStringAdapter.toJson(writer, dto.pendingBalance)
            name("pledgeBalance")
            nullableStringAdapter.toJson(writer, dto.pledgeBalance)
            endObject()
        }
    }
}
