/*
 * Reads and writes ValidateResetPasswordDto as a JSON object with emailAddress and code strings,
 * and both go through one shared Moshi string adapter. fromJson fills each field as its key
 * appears, in any order, and skips unknown keys. toJson writes emailAddress first, then code.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [ValidateResetPasswordDto] with Moshi.
 */
public class ValidateResetPasswordDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidateResetPasswordDto>() {
  /**
   * selectName returns 0 for emailAddress, 1 for code and -1 for anything else, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emailAddress",
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::
      class.java, emptySet(), "emailAddress")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ValidateResetPasswordDto").append(')')
    }

  public override fun fromJson(reader: JsonReader): ValidateResetPasswordDto {
    var emailAddress: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once, while a repeated key simply overwrites the
        // earlier value.
        0 -> emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress",
            "emailAddress", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor argument order, so an object missing both keys reports
    // emailAddress first.
    return ValidateResetPasswordDto(
        emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "emailAddress", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateResetPasswordDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value_.emailAddress)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
