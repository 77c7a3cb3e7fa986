/*
 * Converts SuggestedFriendListResponse to and from JSON objects with the keys total, pages and
 * data. Reading matches each key against a prebuilt options table and hands values to an Int
 * adapter or a list adapter. A bitmask records which of the defaulted fields were present. When
 * both were seen, the plain constructor is used; otherwise the defaults constructor is found once
 * by reflection and cached. Writing always emits all three keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestedFriendListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestedFriendListResponse>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is total, 1 is pages, 2 is data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "total")

  private val listOfSuggestedFriendResultAdapter:
      JsonAdapter<List<SuggestedFriendResult>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SuggestedFriendResult::class.java), emptySet(), "data")

  /**
   * Filled on first need. Volatile makes the cached reference visible across threads, and
   * concurrent first calls only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SuggestedFriendListResponse>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SuggestedFriendListResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SuggestedFriendListResponse {
    var total_: Int? = 0
    var pages_: Int? = 0
    var data_: List<SuggestedFriendResult>? = null
    // Bits of properties that were not read and take their default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total_ = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("total", "total", reader)
          // Clearing bit 0 marks total as read; for example, -1 with all bits set becomes
          // 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pages_ = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pages", "pages", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // data has no default, so it gets no mask bit. An explicit JSON null throws here, while an
        // absent key throws after the loop.
        2 -> data_ = this.listOfSuggestedFriendResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0 and 1 cleared means both total and pages were read, so no defaults are needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return SuggestedFriendListResponse(
          total = total_ as Int,
          pages = pages_ as Int,
          data = data_ ?: throw Util.missingProperty("data_", "data", reader)
      )
    } else {
      // Use the synthetic defaults constructor so that missing properties get their default values.
      val localConstructor: Constructor<SuggestedFriendListResponse> = this.constructorRef ?:
          SuggestedFriendListResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with their defaults;
      // for example, reading only total leaves bit 1 set, so pages becomes 0.
      return localConstructor.newInstance(
          total_,
          pages_,
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SuggestedFriendListResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    this.intAdapter.toJson(writer, value_.total)
    writer.name("pages")
    this.intAdapter.toJson(writer, value_.pages)
    writer.name("data")
    this.listOfSuggestedFriendResultAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
