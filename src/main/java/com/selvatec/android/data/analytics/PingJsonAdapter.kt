/*
 * Reads and writes Ping as a JSON object holding one "action" string. fromJson records in a bit
 * mask whether "action" appeared: if it did, the normal constructor is used; if not, a reflective
 * constructor is called so the class default applies.
 */
package com.selvatec.android.data.analytics

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PingJsonAdapter(moshi: Moshi) : JsonAdapter<Ping>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Ping").append(')') }

    override fun fromJson(reader: JsonReader): Ping {
        var action: String? = null
        // Bit 0 is cleared once "action" has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "action" throws instead of falling back to the
                    // default.
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"action":"x"} clears bit 0, so mask0 becomes -2 and Ping("x") is built
        // directly, while {} leaves mask0 at -1 and takes the else branch.
        if (mask0 == 0xfffffffe.toInt()) {

            return Ping(
                action = action as String
            )
        } else {
            // Synthetic constructor lets the data class apply its default for missing fields
            val localConstructor: Constructor<Ping> = this.constructorRef ?:
            Ping::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).
                        also { this.constructorRef = it }

            // Here action is null and mask0 is -1 with bit 0 still set, which marks that parameter
            // for its default, so the result is Ping("ping"). The trailing argument is always
            // null.
            return localConstructor.newInstance(
                action,
                mask0,
                null
            )
        }
    }

    /**
     * Caches the reflective lookup. Volatile makes the stored value visible to other threads, and
     * a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Ping>? = null

    override fun toJson(writer: JsonWriter, value: Ping?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
