/*
 * Converts ConfigurableLottiesDTO to and from a JSON object, and hands both of its fields to one
 * shared SingleLottie adapter. fromJson scans the object and stores each matched field in a
 * nullable local. After the object closes, it rejects either field if it is absent, then builds
 * the DTO. toJson writes the two keys in a fixed order, wallet first.
 */
package com.selvatec.android.data.configurableLotties

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigurableLottiesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurableLottiesDTO>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is wallet and 1 is loveButton.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wallet", "loveButton")
    /**
     * One adapter serves both fields because they share the SingleLottie type; the last argument
     * is only the field name Moshi reports this adapter under.
     */
    private val singleLottieAdapter: JsonAdapter<SingleLottie> =
            moshi.adapter(SingleLottie::class.java, emptySet(), "wallet")

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter").append('(').append("ConfigurableLottiesDTO").append(')')
          }
    }

    override fun fromJson(reader: JsonReader): ConfigurableLottiesDTO {
        var result0: SingleLottie? = null
        var result1: SingleLottie? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  // Keys not listed in options are skipped together with their values, so extra
                  // fields in the payload never make parsing fail.
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> {
                  val _result0 = singleLottieAdapter.fromJson(reader)
                  if (_result0 == null) {
                      // An explicit JSON null for wallet fails here with unexpectedNull, which is
                      // a different error from the key being absent.
                      throw Util.unexpectedNull("wallet", "wallet", reader)
                  }
                  result0 = _result0
                }
                1 -> {
                  val _result1 = singleLottieAdapter.fromJson(reader)
                  if (_result1 == null) {
                      throw Util.unexpectedNull("loveButton", "loveButton", reader)
                  }
                  result1 = _result1
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is read, so a duplicated key keeps its last
        // value and only a key that never appeared fails.
        if (result0 == null) {
            throw Util.missingProperty("wallet", "wallet", reader)
        }
        if (result1 == null) {
            throw Util.missingProperty("loveButton", "loveButton", reader)
        }
        return ConfigurableLottiesDTO(
          wallet = result0,
          loveButton = result1
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigurableLottiesDTO?): Unit {
        if (value_ == null) {
            // Null is refused rather than written as JSON null; a caller that needs null output
            // must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallet")
        singleLottieAdapter.toJson(writer, value_.wallet)
        writer.name("loveButton")
        singleLottieAdapter.toJson(writer, value_.loveButton)
        writer.endObject()
    }
}
