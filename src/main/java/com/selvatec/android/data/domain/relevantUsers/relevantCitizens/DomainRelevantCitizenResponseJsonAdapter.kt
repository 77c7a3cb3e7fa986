/*
 * Converts DomainRelevantCitizenResponse to and from a JSON object with the keys total, pages and
 * citizenList. Values are passed to an Int adapter and a List adapter, both taken from Moshi when
 * the adapter is built. While reading, fromJson records in a bit mask which keys it has seen. If
 * all three keys appear, it calls the primary constructor directly. Otherwise it calls the Kotlin
 * default-arguments constructor through reflection, so that the missing fields take their declared
 * defaults.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCitizens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DomainRelevantCitizenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DomainRelevantCitizenResponse>() {
    /**
     * The order of these names sets the indexes that selectName returns: total is 0, pages is 1
     * and citizenList is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total",
            "pages",
            "citizenList")

    /**
     * Reads and writes both total and pages. The "total" name is passed only for error reporting.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java,
            kotlin.collections.emptySet(),
            "total")

    private val listOfDomainRelevantCitizenAdapter:
            JsonAdapter<List<DomainRelevantCitizen>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DomainRelevantCitizen::class.java),
            kotlin.collections.emptySet(),
            "citizenList")

    // Cached constructor taking the default-argument mask, used when some fields are absent
    @Volatile
    private var constructorRef: Constructor<DomainRelevantCitizenResponse>? = null

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("DomainRelevantCitizenResponse").append(')')
        }
    }

    /**
     * A null value is rejected here instead of being written as JSON null. Callers need nullSafe()
     * to allow it.
     */
    override fun toJson(writer: JsonWriter, value: DomainRelevantCitizenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("pages")
        intAdapter.toJson(writer, value.pages)
        writer.name("citizenList")
        listOfDomainRelevantCitizenAdapter.toJson(writer, value.citizenList)
        writer.endObject()
    }

    /**
     * If a key is present with a JSON null value, Util.unexpectedNull throws. Only a key that is
     * absent falls back to its default.
     */
    override fun fromJson(reader: JsonReader): DomainRelevantCitizenResponse {
        var total: Int? = 0
        var pages: Int? = 0
        var citizenList: List<DomainRelevantCitizen>? = null
        // Starts with every bit set, and each key that is read clears its own bit: total clears
        // bit 0, pages clears bit 1 and citizenList clears bit 2. A set bit tells the synthetic
        // constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields sent by the server do not cause a
                    // failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v: Int? = intAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    } else {
                        total = _v
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    val _v: Int? = intAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("pages", "pages", reader)
                    } else {
                        pages = _v
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    val _v: List<DomainRelevantCitizen>? = listOfDomainRelevantCitizenAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("citizenList", "citizenList", reader)
                    } else {
                        citizenList = _v
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // This value equals -1 with the low three bits cleared, which means all three keys were
        // read. Example: if only total arrives, the mask is 0xFFFFFFFE, so pages defaults to 0 and
        // citizenList defaults to emptyList.
        if (mask == 0xfffffff8.toInt()) {
            return DomainRelevantCitizenResponse(
                total = total!!,
                pages = pages!!,
                citizenList = citizenList as List<DomainRelevantCitizen>
            )
        } else {
            // The getDeclaredConstructor lookup only runs when the field is still null, and the
            // result is kept for later calls. Two threads may both do the lookup at first, but
            // they get an equal constructor.
            val localConstructor: Constructor<DomainRelevantCitizenResponse> = this.constructorRef
                ?: DomainRelevantCitizenResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Any null passed for citizenList here is replaced by the default, because its mask
            // bit is still set. The final null fills the marker parameter.
            val result: DomainRelevantCitizenResponse = localConstructor.newInstance(
               total,
               pages,
               citizenList,
               mask,
               null
            )
            return result
        }
    }
}
