/*
 * Converts ContactList to and from a JSON object holding one required array, phoneContacts. The
 * array goes to a List<Contact> adapter that Moshi builds from a parameterized type, so each
 * element passes through the Contact adapter Moshi resolves. Unknown keys are skipped, and the
 * list is checked for presence only after the object closes.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContactListJsonAdapter(moshi: Moshi) : JsonAdapter<ContactList>() {

    private val options: Options = Options.of("phoneContacts")

    /**
     * A parameterized type is needed because a class literal for List cannot carry the Contact
     * element type at runtime.
     */
    private val listOfContactAdapter: JsonAdapter<List<Contact>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Contact::class.java),
        emptySet(), "phoneContacts"
    )


    override fun fromJson(reader: JsonReader): ContactList {
        var phoneContacts: List<Contact>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list. Only a JSON null here, or a
                // missing key, fails.
                0 -> phoneContacts = listOfContactAdapter.fromJson(reader)
                    ?: throw unexpectedNull("phoneContacts", "phoneContacts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ContactList(
            phoneContacts = phoneContacts
                ?: throw missingProperty("phoneContacts", "phoneContacts", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value_: ContactList?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("phoneContacts")
        listOfContactAdapter.toJson(writer, value_.phoneContacts)
        writer.endObject()
    }

    /**
     * The capacity of 33 is 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContactList").append(')')
    }

}
