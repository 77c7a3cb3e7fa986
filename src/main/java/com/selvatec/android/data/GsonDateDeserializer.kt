/*
 * Parses a Gson JSON string into a Date by trying six fixed patterns in order, and fails with a
 * message listing them when none fits.
 */
package com.selvatec.android.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale

class GsonDateDeserializer : JsonDeserializer<Date> {

    companion object {
        /**
         * The first pattern that parses wins, so patterns with fractional seconds and a trailing Z
         * come before shorter ones that could match just a prefix of the same text.
         */
        private val STRING_DATE_FORMATS =
            arrayOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss",
                "MM/dd/yyyy HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss.SSS"
            )
        /**
         * The formats are built once with Locale.US, so parsing does not vary with the device
         * locale, and they are shared by every call; each is locked while it parses, since a
         * SimpleDateFormat is not safe to use on two threads at once.
         */
        private val DATE_FORMATS: ArrayList<SimpleDateFormat> = object :
            ArrayList<SimpleDateFormat>(STRING_DATE_FORMATS.size) {
            init {
                for (element in STRING_DATE_FORMATS) {
                    add(
                        SimpleDateFormat(
                            element,
                            Locale.US
                        )
                    )
                }
            }
        }
    }

    override fun deserialize(jsonElement: JsonElement, typeOF: Type, context: JsonDeserializationContext): Date {
        for (format in DATE_FORMATS) {
            // A ParseException only moves on to the next pattern. For example, 01/31/2020 10:00:00
            // fails the first four patterns at the first slash and parses with MM/dd/yyyy
            // HH:mm:ss.
            try {
                return synchronized(format) { format.parse(jsonElement.asString) }
            } catch (e: ParseException) {
            }
        }

        throw JsonParseException(
            "Unparseable date: \"" + jsonElement.asString + "\". Supported formats: " + Arrays.toString(
                STRING_DATE_FORMATS
            )
        )
    }
}
