/*
 * Maps Contact to and from a JSON object in which id and contactName are required strings and
 * contactPhoneNumber is an optional nested PhoneNumber. Parsing fills three locals in any key
 * order and skips unknown keys. It builds the Contact only after the object closes, raising the
 * missing-property error for id or name if either never appeared. Writing emits the three keys in
 * a fixed order and delegates the phone number to a PhoneNumber adapter from Moshi.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactJsonAdapter(moshi: Moshi) : JsonAdapter<Contact>() {

    private val options: Options = Options.of(
        "id", "contactName", "contactPhoneNumber"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * Typed as nullable so that a null result from the nested adapter is kept rather than
     * rejected.
     */
    private val nullablePhoneNumberAdapter: JsonAdapter<PhoneNumber?> = moshi.adapter(
        PhoneNumber::class.java, emptySet(), "phoneNumber"
    )


    override fun fromJson(reader: JsonReader): Contact {
        var id: String? = null
        var name: String? = null
        var phoneNumber: PhoneNumber? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                // Errors name both the Kotlin property, name, and its JSON key, contactName,
                // because the two differ.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "contactName", reader)
                // There is no null check here: whatever the nested adapter returns, null included,
                // is stored. An absent key leaves the initial null.
                2 -> phoneNumber = nullablePhoneNumberAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Contact(
            id = id
                ?: throw missingProperty("id", "id", reader),
            name = name
                ?: throw missingProperty("name", "contactName", reader),
            phoneNumber = phoneNumber
        )
    }


    override fun toJson(writer: JsonWriter, value_: Contact?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("contactName")
        stringAdapter.toJson(writer, value_.name)
        writer.name("contactPhoneNumber")
        nullablePhoneNumberAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    /**
     * The capacity of 29 is 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Contact").append(')')
    }

}
