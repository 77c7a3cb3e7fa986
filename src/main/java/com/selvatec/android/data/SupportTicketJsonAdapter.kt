/*
 * Converts SupportTicket to and from a JSON object with Moshi, sharing one String adapter across
 * all four fields. Reading gathers each field into a nullable local and builds the ticket only
 * after the object closes, so key order in the input does not matter. Writing emits the four keys
 * in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportTicketJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SupportTicket>() {
  /**
   * The order here fixes the indexes selectName returns: 0 subject, 1 body, 2 requesterName, 3
   * requesterEmail, with -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subject", "body", "requesterName", "requesterEmail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subject")

  override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(").append("SupportTicket").append(')').toString()

  override fun fromJson(reader: JsonReader): SupportTicket {
    var subject: String? = null
    var body: String? = null
    var name: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any field throws at once, and a repeated key simply overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> subject = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subject", "subject", reader)
        1 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
            "requesterName", reader)
        3 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email",
            "requesterEmail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next key, even when the unknown
          // value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, so the first missing field in declaration
    // order throws. For example, an object holding only subject and body fails on requesterName.
    return SupportTicket(
        subject = subject ?: throw missingProperty("subject", "subject", reader),
        body = body ?: throw missingProperty("body", "body", reader),
        name = name ?: throw missingProperty("name", "requesterName", reader),
        email = email ?: throw missingProperty("email", "requesterEmail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SupportTicket?) {
    // A null ticket is refused rather than written as JSON null; callers who need null output must
    // wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    stringAdapter.toJson(writer, value_.subject)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("requesterName")
    stringAdapter.toJson(writer, value_.name)
    writer.name("requesterEmail")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
