/*
 * Converts SingleLottie to and from a four-key JSON object. fromJson reads each matched key
 * through a string or boolean adapter into a local and skips unknown keys. The only rule it
 * enforces is that uri is present and non-null, and the other three fields stay null when they are
 * missing. toJson names all four keys, but whether null fields appear in the output depends on the
 * writer's serializeNulls setting.
 */
package com.selvatec.android.data.configurableLotties

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleLottieJsonAdapter(moshi: Moshi) : JsonAdapter<SingleLottie>() {
    /**
     * The index order must match the when branches below: 0 is lottieId, 1 is uri, 2 is enabled
     * and 3 is backgroundColor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lottieId", "uri", "enabled", "backgroundColor")
    /**
     * This adapter is shared by lottieId and backgroundColor, which both accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "lottieId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "uri")
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null becomes null instead of failing as
     * it would for a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter").append('(').append("SingleLottie").append(')')
          }
    }

    override fun fromJson(reader: JsonReader): SingleLottie {
        var result0: String? = null
        var result1: String? = null
        var result2: Boolean? = null
        var result3: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  reader.skipName()
                  reader.skipValue()
                }
                // If a key is repeated, the later value overwrites the earlier one; an explicit
                // null is kept as null.
                0 -> result0 = nullableStringAdapter.fromJson(reader)
                1 -> {
                  val _result1 = stringAdapter.fromJson(reader)
                  if (_result1 == null) {
                      // uri is the only non-nullable field, so a JSON null is rejected as soon as
                      // it is read.
                      throw Util.unexpectedNull("uri", "uri", reader)
                  }
                  result1 = _result1
                }
                2 -> result2 = nullableBooleanAdapter.fromJson(reader)
                3 -> result3 = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent uri fails here. For example, {"lottieId":"a"} throws, while {"uri":"x"} yields
        // a SingleLottie whose other three fields are null.
        if (result1 == null) {
            throw Util.missingProperty("uri", "uri", reader)
        }
        return SingleLottie(
          lottieId = result0 as String?,
          uri = result1,
          enabled = result2 as Boolean?,
          backgroundColor = result3 as String?
        )
    }

    override fun toJson(writer: JsonWriter, value_: SingleLottie?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lottieId")
        nullableStringAdapter.toJson(writer, value_.lottieId)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }
}
