/*
 * Converts VerificationCodeDto to and from JSON. It hands the nested phoneNumber object to the
 * adapter Moshi resolves for PhoneNumberDto and the totpCode to a string adapter. fromJson
 * collects both values in any order and checks them only after the object closes. toJson writes
 * phoneNumber first.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [VerificationCodeDto] with Moshi.
 */
public class VerificationCodeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationCodeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "totpCode")

  /**
   * This is resolved once at construction, so Moshi must be able to supply a PhoneNumberDto
   * adapter when this adapter is created.
   */
  private val phoneNumberDtoAdapter: JsonAdapter<PhoneNumberDto> =
      moshi.adapter<PhoneNumberDto>(PhoneNumberDto::class.java, emptySet(), "phoneNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "totpCode")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VerificationCodeDto").append(')')
    }

  public override fun fromJson(reader: JsonReader): VerificationCodeDto {
    var phoneNumber: PhoneNumberDto? = null
    var totpCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The delegate adapter reads the whole nested object, leaving the reader at the next key.
        // A JSON null here throws.
        0 -> phoneNumber = phoneNumberDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        1 -> totpCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totpCode",
            "totpCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input with only totpCode gets through the loop but fails here on the missing
    // phoneNumber.
    return VerificationCodeDto(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
            reader),
        totpCode = totpCode ?: throw Util.missingProperty("totpCode", "totpCode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerificationCodeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    phoneNumberDtoAdapter.toJson(writer, value_.phoneNumber)
    writer.name("totpCode")
    stringAdapter.toJson(writer, value_.totpCode)
    writer.endObject()
  }
}
