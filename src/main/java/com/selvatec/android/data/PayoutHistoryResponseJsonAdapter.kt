/*
 * Converts PayoutHistoryResponse to and from JSON with Moshi, mapping wire keys such as
 * "donationName", "donationLogoUrl", "operationType" and "status" onto differently named
 * properties. fromJson reads each key into a local and records in a bit mask which keys it saw. If
 * every key was seen, it builds the object with the plain constructor; otherwise it uses a
 * constructor found by reflection that fills in defaults. toJson writes all ten keys in a fixed
 * order. The cached constructor is the only state kept between calls.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.selvatec.android.data.money.AmountDto
import java.lang.reflect.Constructor

class PayoutHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PayoutHistoryResponse>() {
    /**
     * Position in this list is the index selectName returns, so key i matches case i in fromJson
     * and bit 1 shl i in the mask; reordering here without changing those mixes up fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "donationName", "brandName", "brandLogoUrl", "date", "amount", "transactionId",
            "donationLogoUrl", "operationType", "status", "isPaidOut"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "recipientName")
    private val nullableAmountDtoAdapter: JsonAdapter<AmountDto?> =
        moshi.adapter(AmountDto::class.java, emptySet(), "amount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPaidOut")

    @Volatile
    private var constructorRef: Constructor<PayoutHistoryResponse>? = null

    override fun toString(): String {
        // 43 is the exact length of "GeneratedJsonAdapter(PayoutHistoryResponse)": 21 + 21 + 1.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("PayoutHistoryResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PayoutHistoryResponse {
        var recipientName: String? = null
        var brandName: String? = null
        var brandLogo: String? = null
        var date: String? = null
        var amount: AmountDto? = null
        var transactionId: String? = null
        var recipientAvatarUrl: String? = null
        var type: String? = null
        var transactionStatus: String? = null
        var isPaidOut: Boolean? = null

        // Starts with every bit set, and each key read clears its own bit, so a set bit among the
        // low ten marks an absent key. A key sent as JSON null still clears its bit, so an
        // explicit null overrides the default while an absent key keeps it. If a key repeats, the
        // last value wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recipientName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    brandLogo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    amount = nullableAmountDtoAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    transactionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    recipientAvatarUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    transactionStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    isPaidOut = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }

                -1 -> {
                    // Keys not in options are skipped with their whole value, so extra fields
                    // don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Not every property was read: go through the synthetic constructor so the missing ones get their defaults.
        if (mask != -1024) {
            // Ten property types, then Int for the mask, then the marker type; this must match
            // PayoutHistoryResponse's constructor exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor = constructorRef ?: PayoutHistoryResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, String::class.java, AmountDto::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Arguments follow property order; mask tells the constructor which ones to replace
            // with defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                recipientName,
                brandName,
                brandLogo,
                date,
                amount,
                transactionId,
                recipientAvatarUrl,
                type,
                transactionStatus,
                isPaidOut,
                mask,
                null,
            )
        } else {
            // All ten keys were present, so every value, null included, is passed straight
            // through.
            return PayoutHistoryResponse(
                recipientName = recipientName,
                brandName = brandName,
                brandLogoUrl = brandLogo,
                date = date,
                amount = amount,
                transactionId = transactionId,
                recipientAvatarUrl = recipientAvatarUrl,
                type = type,
                transactionStatus = transactionStatus,
                isPaidOut = isPaidOut,
            )
        }
    }

    /**
     * Writes every key even when its value is null; these wire names must stay in step with
     * options so that written output reads back into the same properties.
     */
    override fun toJson(writer: JsonWriter, response: PayoutHistoryResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("donationName")
        nullableStringAdapter.toJson(writer, response.recipientName)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, response.brandName)
        writer.name("brandLogoUrl")
        nullableStringAdapter.toJson(writer, response.brandLogoUrl)
        writer.name("date")
        nullableStringAdapter.toJson(writer, response.date)
        writer.name("amount")
        nullableAmountDtoAdapter.toJson(writer, response.amount)
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, response.transactionId)
        writer.name("donationLogoUrl")
        nullableStringAdapter.toJson(writer, response.recipientAvatarUrl)
        writer.name("operationType")
        nullableStringAdapter.toJson(writer, response.type)
        writer.name("status")
        nullableStringAdapter.toJson(writer, response.transactionStatus)
        writer.name("isPaidOut")
        nullableBooleanAdapter.toJson(writer, response.isPaidOut)
        writer.endObject()
    }
}
