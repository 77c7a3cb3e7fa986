/*
 * Reads and writes PaypalFees JSON with Moshi. currencyCode is the only optional value.
 * percentage, cap, fee and isFixed must each appear and be non-null, or fromJson throws a
 * JsonDataException naming both the property and the JSON key. Values are gathered into nullable
 * locals during the loop. Absent keys are checked only after the object is fully consumed.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaypalFeesJsonAdapter(moshi: Moshi) : JsonAdapter<PaypalFees>() {
    /**
     * Indexes 0 to 4 here are the case numbers in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currencyCode", "percentage", "cap", "fee", "isFixed")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")
    /**
     * intAdapter and doubleAdapter never yield null for a value; fee shares doubleAdapter with
     * cap.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "paypalFeePercentValue")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "paypalFeeCapValue")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFixed")

    override fun toString(): String {
        // 32 is the exact length of "GeneratedJsonAdapter(PaypalFees)": 21 + 10 + 1.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("PaypalFees")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PaypalFees {
        var currencyCode: String? = null
        var paypalFeePercentValue: Int? = null
        var paypalFeeCapValue: Double? = null
        var fee: Double? = null
        var isFixed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currencyCode = nullableStringAdapter.fromJson(reader)

                // A JSON null for a required key fails here at once with unexpectedNull, while an
                // absent key fails after endObject with missingProperty: {"percentage": null}
                // stops in this loop, and {} stops below.
                1 -> paypalFeePercentValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paypalFeePercentValue",
                    "percentage",
                    reader
                )

                2 -> paypalFeeCapValue = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paypalFeeCapValue",
                    "cap",
                    reader
                )

                3 -> fee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)

                4 -> isFixed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isFixed",
                    "isFixed",
                    reader
                )

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null here means its key never appeared, because a key present
        // with null already threw inside the loop.
        return PaypalFees(
            currencyCode = currencyCode,
            paypalFeePercentValue = paypalFeePercentValue ?: throw Util.missingProperty(
                "paypalFeePercentValue", "percentage",
                reader
            ),
            paypalFeeCapValue = paypalFeeCapValue ?: throw Util.missingProperty(
                "paypalFeeCapValue",
                "cap",
                reader
            ),
            fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
            isFixed = isFixed ?: throw Util.missingProperty("isFixed", "isFixed", reader),
        )
    }

    /**
     * Writes all five keys in the same order as options; the four non-null properties always
     * produce a value.
     */
    override fun toJson(writer: JsonWriter, fees: PaypalFees?) {
        if (fees == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currencyCode")
        nullableStringAdapter.toJson(writer, fees.currencyCode)
        writer.name("percentage")
        intAdapter.toJson(writer, fees.paypalFeePercentValue)
        writer.name("cap")
        doubleAdapter.toJson(writer, fees.paypalFeeCapValue)
        writer.name("fee")
        doubleAdapter.toJson(writer, fees.fee)
        writer.name("isFixed")
        booleanAdapter.toJson(writer, fees.isFixed)
        writer.endObject()
    }
}
