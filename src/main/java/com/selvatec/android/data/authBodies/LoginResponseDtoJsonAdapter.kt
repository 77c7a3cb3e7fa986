/*
 * Converts a login response JSON object to and from LoginResponseDto with Moshi. fromJson matches
 * each key against a fixed options table and hands the value to a shared String, Int or
 * List<String> adapter. All five fields must be present and non-null, and toJson writes them back
 * in the same order. JSON names differ from property names in two places: accessToken fills token
 * and expiresIn fills expirationTime.
 */
package com.selvatec.android.data.authBodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoginResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginResponseDto>() {
  /**
   * selectName returns an index into this table, so its order must match the when branches in
   * fromJson: 0 is accessToken and 4 is scopes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "expiresIn",
      "tokenType", "refreshToken", "scopes")

  /**
   * One String adapter is reused for accessToken, tokenType and refreshToken.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expirationTime")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "scopes")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LoginResponseDto").append(')') }

  /**
   * Every local starts null. A key that arrives with a JSON null fails at once through
   * unexpectedNull, while a key that never arrives fails after the loop through missingProperty. A
   * repeated key overwrites the earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): LoginResponseDto {
    var token: String? = null
    var expirationTime: Int? = null
    var tokenType: String? = null
    var refreshToken: String? = null
    var scopes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "accessToken", reader)
        1 -> expirationTime = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expirationTime", "expiresIn", reader)
        2 -> tokenType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tokenType", "tokenType", reader)
        3 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        4 -> scopes = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("scopes", "scopes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each error passes both the property name and the JSON name, so the message can point at
    // either side of the mapping.
    return LoginResponseDto(
        token = token ?: throw Util.missingProperty("token", "accessToken", reader),
        expirationTime = expirationTime ?:
            throw Util.missingProperty("expirationTime", "expiresIn", reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
        refreshToken = refreshToken ?:
            throw Util.missingProperty("refreshToken", "refreshToken", reader),
        scopes = scopes ?: throw Util.missingProperty("scopes", "scopes", reader)
    )
  }

  /**
   * All five keys are always written, so output from this method reads back through fromJson
   * without a missing-property error.
   */
  override fun toJson(writer: JsonWriter, value_: LoginResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.token)
    writer.name("expiresIn")
    intAdapter.toJson(writer, value_.expirationTime)
    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("scopes")
    listOfStringAdapter.toJson(writer, value_.scopes)
    writer.endObject()
  }
}
