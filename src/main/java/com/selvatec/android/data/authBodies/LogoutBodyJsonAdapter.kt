/*
 * Converts LogoutBody to and from JSON with Moshi, where any of the four keys may be missing.
 * fromJson records which parameters arrived as cleared bits in an int mask. When any key is
 * absent, it builds the object through LogoutBody's Kotlin default-argument constructor so that
 * the declared defaults fill the gaps. That constructor is looked up by reflection once and then
 * cached. toJson always writes all four keys.
 */
package com.selvatec.android.data.authBodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.selvatec.android.data.DeviceDataRequest
import java.lang.reflect.Constructor

class LogoutBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogoutBody>() {
  /**
   * The table order fixes the mask bits: clientId is bit 0 (1), clientSecret bit 1 (2),
   * refreshToken bit 2 (4) and deviceInfo bit 3 (8).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "clientSecret",
      "refreshToken", "deviceInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val deviceDataRequestAdapter: JsonAdapter<DeviceDataRequest> =
      moshi.adapter(DeviceDataRequest::class.java, emptySet(), "deviceInfo")

  @Volatile
  private var constructorRef: Constructor<LogoutBody>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LogoutBody").append(')') }

  override fun fromJson(reader: JsonReader): LogoutBody {
    var clientId: String? = null
    var clientSecret: String? = null
    var refreshToken: String? = null
    var deviceInfo: DeviceDataRequest? = null
    // Each cleared bit marks a parameter that was read from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          clientId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("clientId", "clientId", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          clientSecret = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("clientSecret", "clientSecret", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          refreshToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          deviceInfo = deviceDataRequestAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing the low four bits gives -16, which means every key was read.
    // If only clientId and refreshToken arrived, the mask is -1 and not 1 and not 4, which is -6,
    // so control skips to the constructor below. The casts on this path cannot fail, because each
    // branch either assigned a non-null value or threw.
    if (mask == -16) {
      // Every parameter was present, so no defaults are needed.
      return LogoutBody(
          clientId = clientId as String,
          clientSecret = clientSecret as String,
          refreshToken = refreshToken as String,
          deviceInfo = deviceInfo as DeviceDataRequest
      )
    }
    // Let the synthetic constructor fill in the defaults for missing parameters.
    val localConstructor: Constructor<LogoutBody> = this.constructorRef
        ?: LogoutBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, DeviceDataRequest::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The bits still set in the mask tell the default-argument constructor which parameters to
    // replace with defaults. For a mask of -6, clientSecret and deviceInfo come from LogoutBody's
    // defaults and the nulls passed for them are ignored. The final null fills the marker
    // parameter slot.
    return localConstructor.newInstance(clientId, clientSecret, refreshToken, deviceInfo, mask,
        null)
  }

  /**
   * Every key is written, so reading the output back takes the direct path at the mask check.
   */
  override fun toJson(writer: JsonWriter, value_: LogoutBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("clientSecret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("deviceInfo")
    deviceDataRequestAdapter.toJson(writer, value_.deviceInfo)
    writer.endObject()
  }
}
