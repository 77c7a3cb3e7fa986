/*
 * Converts FriendRequestListResponse to and from a JSON object whose keys are "total", "pages" and
 * "data". fromJson reads the keys in any order and skips unknown ones. It clears a bit in a mask
 * for each integer it finds, then builds the object one of two ways. If both integers were present
 * it calls the plain constructor. Otherwise it calls Kotlin's defaults constructor, passing the
 * mask so that absent fields take their declared defaults.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FriendRequestListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FriendRequestListResponse>() {
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FriendRequestListResponse").append(')')
  }

  /**
   * Key order fixes the indexes that selectName returns: 0 is total, 1 is pages, 2 is data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalRequests")

  private val listOfFriendRequestAdapter: JsonAdapter<List<FriendRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FriendRequest::class.java),
      emptySet(), "requestList")

  /**
   * The defaults constructor is looked up by reflection once and then cached; it is volatile so
   * other threads see the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<FriendRequestListResponse>? = null

  override fun fromJson(reader: JsonReader): FriendRequestListResponse {
    var totalRequests: Int? = 0
    var pages: Int? = 0
    var requestList: List<FriendRequest>? = null
    // All bits start set; bit 0 stands for totalRequests and bit 1 for pages, and a set bit means
    // "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalRequests = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRequests",
              "total", reader)
          // A JSON null here throws rather than falling back to the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> requestList = listOfFriendRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requestList", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. If only "pages" arrived, the mask is 0xfffffffd,
    // bit 0 is still set, and the else branch defaults totalRequests.
    if (mask0 == 0xfffffffc.toInt()) {
      return FriendRequestListResponse(
        totalRequests = totalRequests!!,
        pages = pages!!,
        requestList = requestList ?: throw Util.missingProperty("requestList", "data", reader)
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<FriendRequestListResponse> =
          this.constructorRef ?:
          FriendRequestListResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          totalRequests,
          pages,
          requestList ?: throw Util.missingProperty("requestList", "data", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FriendRequestListResponse?) {
    if (value == null) {
      // A null value must be handled by wrapping the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.totalRequests)
    writer.name("pages")
    intAdapter.toJson(writer, value.pages)
    writer.name("data")
    listOfFriendRequestAdapter.toJson(writer, value.requestList)
    writer.endObject()
  }
}
