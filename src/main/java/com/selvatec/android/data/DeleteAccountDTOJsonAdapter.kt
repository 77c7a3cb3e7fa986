/*
 * Converts DeleteAccountDTO to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches keys against a fixed options list and hands each value to a per-type adapter. It records
 * in a bit mask which fields that have defaults were seen, and that mask then chooses between the
 * plain constructor and Kotlin's synthetic defaults constructor.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DeleteAccountDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountDTO>() {
  /**
   * The index order here is what selectName returns, and the when branches in fromJson depend on
   * it: 0 reason, 1 userConsented, 2 charityId, 3 settleBalanceOption.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "userConsented",
      "charityId", "settleBalanceOption")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "userConsented")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "charityId")

  @Volatile
  private var constructorRef: Constructor<DeleteAccountDTO>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DeleteAccountDTO").append(')')
    }

  override fun fromJson(reader: JsonReader): DeleteAccountDTO {
    var reason_: String? = null
    // This false is only a placeholder: if the key is absent, its mask bit stays set and the
    // defaults constructor substitutes true.
    var userConsented_: Boolean? = false
    var charityId: String? = null

    var settleBalanceOption: String? = null

    // All bits set means every default applies. Each defaultable key that is read clears its
    // parameter bit (1 userConsented, 2 charityId, 3 settleBalanceOption). Bit 0, for reason, is
    // never cleared because reason has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> reason_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
        1 -> {
          userConsented_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "userConsented", "userConsented", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          charityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          settleBalanceOption = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("settleBalanceOption", "settleBalanceOption", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // This holds only when all three defaultable keys were read: -1 with bits 1, 2 and 3 cleared
    // is 0xfffffff1. A missing reason throws missingProperty in either branch.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeleteAccountDTO(
          reason = reason_ ?: throw Util.missingProperty("reason", "reason", reader),
          userConsented = userConsented_!!,
          charityId = charityId,

          settleBalanceOption = settleBalanceOption as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked-up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          DeleteAccountDTO::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.java,
          DefaultConstructorMarker::class.java).also { constructorRef = it }
      // Example: JSON with only reason and userConsented leaves the mask at 0xfffffffd, so set
      // bits 2 and 3 make charityId null and settleBalanceOption "unknown".
      return localConstructor.newInstance(
          reason_ ?: throw Util.missingProperty("reason", "reason", reader),
          userConsented_,
          charityId,
          settleBalanceOption,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Always writes all four keys in declaration order; a null DTO throws unless the adapter is
   * wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: DeleteAccountDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.name("userConsented")
    booleanAdapter.toJson(writer, value.userConsented)
    writer.name("charityId")
    nullableStringAdapter.toJson(writer, value.charityId)
    writer.name("settleBalanceOption")
    stringAdapter.toJson(writer, value.settleBalanceOption)
    writer.endObject()
  }
}
