/*
 * Converts CharityWallet to and from a JSON object field by field, using value adapters fetched
 * from Moshi once at construction. Reading records which of the four keys appeared in a bitmask.
 * When all four appeared, the plain constructor is used. Otherwise a defaults constructor is found
 * by reflection, called with the mask, and cached for later reads.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CharityWalletJsonAdapter(moshi: Moshi) : JsonAdapter<CharityWallet>()
{
    /**
     * Key order here fixes the indices selectName returns, which the when branches and the mask
     * bits below depend on.
     */
    private val options = JsonReader.Options.of(
            "walletId",
            "balance",
            "currencyCode",
            "countryCode")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "walletId")

    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "balance")

    /**
     * Looked up on the first object that lacks a key and reused afterwards; volatile so a
     * reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CharityWallet>? = null

    override fun toJson(writer: JsonWriter, value_: CharityWallet?)
    {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("walletId")
        this.nullableStringAdapter.toJson(writer, value_.walletId)
        writer.name("balance")
        this.nullableDoubleAdapter.toJson(writer, value_.balance)
        writer.name("currencyCode")
        this.nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.name("countryCode")
        this.nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CharityWallet
    {
        // Every bit starts set; each key read clears its own bit, so leftover bits mark parameters
        // that take their declared defaults.
        var mask0 = -1
        var walletId: String? = null
        var balance: Double? = null
        var currencyCode: String? = null
        var countryCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    walletId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    balance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    currencyCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all four keys clears the low four bits: -1 and not 15 gives -16. With only
        // walletId and balance read, mask0 is -4, so the currencyCode and countryCode bits stay
        // set and those two take their null defaults.
        if (mask0 == -16) {
            return CharityWallet(
                    walletId = walletId,
                    balance = balance,
                    currencyCode = currencyCode,
                    countryCode = countryCode)
        } else {

            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef
                    ?: CharityWallet::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the defaults constructor's marker parameter; a key present
            // with JSON null still passes null explicitly, which here equals the default.
            return constructor.newInstance(walletId,
                    balance,
                    currencyCode,
                    countryCode,
                    mask0,
                    /* DefaultConstructorMarker */null)
        }
    }

    override fun toString(): String
    {
        // Capacity 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the
        // parenthesis.
        val result = StringBuilder(35)
        result.append("GeneratedJsonAdapter(").append("CharityWallet").append(')')
        return result.toString()
    }
}
