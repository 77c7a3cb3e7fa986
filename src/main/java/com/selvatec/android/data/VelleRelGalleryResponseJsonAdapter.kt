/*
 * Converts VelleRelGalleryResponse to and from JSON, where total and pages are required integers
 * and feedItems maps to the optional data list. fromJson records in a bit mask whether the
 * defaulted parameter was seen. If feedItems appeared, it calls the normal constructor; otherwise
 * it reflectively calls the Kotlin default-arguments constructor, so data takes its declared
 * default. That constructor is looked up once and cached in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.selvatec.android.data.quiz.UserContentItem
import java.lang.reflect.Constructor

public class VelleRelGalleryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VelleRelGalleryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "feedItems")

  /**
   * Used for the two required fields; a JSON null for total or pages throws unexpectedNull rather
   * than being stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  private val nullableListOfUserContentItemAdapter: JsonAdapter<List<UserContentItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserContentItem::class.java),
      emptySet(), "data")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VelleRelGalleryResponse").append(')') }

  /**
   * Volatile, so a constructor cached by one thread is seen by others; two threads racing here
   * only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VelleRelGalleryResponse>? = null

  public override fun fromJson(reader: JsonReader): VelleRelGalleryResponse {
    var total: Int? = null
    var pages: Int? = null
    var data: List<UserContentItem>? = null
    // All bits set means no defaulted parameter was supplied; bit 2 stands for data, the third
    // constructor parameter.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = intAdapter.fromJson(reader)
          if (total == null) {
            throw Util.unexpectedNull("total", "total", reader)
          }
        }
        1 -> {
          pages = intAdapter.fromJson(reader)
          if (pages == null) {
            throw Util.unexpectedNull("pages", "pages", reader)
          }
        }
        2 -> {
          data = nullableListOfUserContentItemAdapter.fromJson(reader)
          // Clears bit 2, so -1 becomes 0xfffffffb, the value tested after the loop; this happens
          // even when feedItems is JSON null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when feedItems was present; both routes still throw missingProperty if total or
    // pages never appeared.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VelleRelGalleryResponse(
          total = total ?: throw Util.missingProperty("total", "total", reader),
          pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VelleRelGalleryResponse> = this.constructorRef ?:
          VelleRelGalleryResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are total, pages and data, then the mask telling Kotlin which arguments to
      // replace with defaults, then a null marker.
      return localConstructor.newInstance(
          total ?: throw Util.missingProperty("total", "total", reader),
          pages ?: throw Util.missingProperty("pages", "pages", reader),
          data,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VelleRelGalleryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("pages")
    intAdapter.toJson(writer, value_.pages)
    writer.name("feedItems")
    nullableListOfUserContentItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
