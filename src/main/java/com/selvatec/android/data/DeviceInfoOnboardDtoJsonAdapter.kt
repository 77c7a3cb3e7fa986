/*
 * Converts DeviceInfoOnboardDto to and from a flat JSON object of twelve optional string fields
 * with Moshi's streaming reader and writer. fromJson matches each key against the options table by
 * index, stores the value in a local variable and then builds the DTO. toJson writes every key in
 * a fixed order. All fields share one nullable String adapter, so a missing key or a JSON null
 * simply leaves that property null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceInfoOnboardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoOnboardDto>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches in
   * fromJson; for example "pushToken" is index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "advertiserId", "deviceModel",
      "deviceName", "deviceManufacturer", "deviceOperatingSystemVersion", "deviceType",
      "deviceIdiom", "deviceLocale", "pushToken", "hostAppId", "hostAppVersion")

  /**
   * Because the adapter is nullable, a JSON null is read as null instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun toString(): String {
    // The capacity is only a sizing hint; the result is
    // "GeneratedJsonAdapter(DeviceInfoOnboardDto)".
    val stringBuilder = StringBuilder(42)
    stringBuilder.append("GeneratedJsonAdapter(").append("DeviceInfoOnboardDto").append(')')
    return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): DeviceInfoOnboardDto {
    reader.beginObject()
    // Every field starts as null and no field is checked afterwards, so an empty object still
    // yields a DTO with all properties null.
    var deviceId: String? = null
    var advertiserId: String? = null
    var deviceModel: String? = null
    var deviceName: String? = null
    var deviceManufacturer: String? = null
    var deviceOperatingSystemVersion: String? = null
    var deviceType: String? = null
    var deviceIdiom: String? = null
    var deviceLocale: String? = null
    var pushToken: String? = null
    var hostAppId: String? = null
    var hostAppVersion: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        -1 -> {
          // An unknown key has both its name and its value skipped, which keeps the reader
          // positioned at the next name. If a key appears twice, the later value wins.
          reader.skipName()
          reader.skipValue()
        }

        0 -> deviceId = nullableStringAdapter.fromJson(reader)
        1 -> advertiserId = nullableStringAdapter.fromJson(reader)
        2 -> deviceModel = nullableStringAdapter.fromJson(reader)
        3 -> deviceName = nullableStringAdapter.fromJson(reader)
        4 -> deviceManufacturer = nullableStringAdapter.fromJson(reader)
        5 -> deviceOperatingSystemVersion = nullableStringAdapter
        .fromJson(reader)

        6 -> deviceType = nullableStringAdapter.fromJson(reader)
        7 -> deviceIdiom = nullableStringAdapter.fromJson(reader)
        8 -> deviceLocale = nullableStringAdapter.fromJson(reader)
        9 -> pushToken = nullableStringAdapter.fromJson(reader)
        10 -> hostAppId = nullableStringAdapter.fromJson(reader)
        11 -> hostAppVersion = nullableStringAdapter.fromJson(reader)
      }
    }
    // Consumes the closing brace, so the reader is left after this object for the caller.
    reader.endObject()

    return DeviceInfoOnboardDto(deviceId, advertiserId, deviceModel, deviceName,
        deviceManufacturer, deviceOperatingSystemVersion, deviceType, deviceIdiom, deviceLocale, pushToken, hostAppId, hostAppVersion)
  }

  override fun toJson(writer: JsonWriter, dto: DeviceInfoOnboardDto?) {
    if (dto == null) {
      // A null DTO is rejected here; nullable values have to go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    // Null properties follow the writer's serializeNulls setting: they are either written as null
    // or dropped along with their key.
    nullableStringAdapter.toJson(writer, dto.deviceId)
    writer.name("advertiserId")
    nullableStringAdapter.toJson(writer, dto.advertiserId)
    writer.name("deviceModel")
    nullableStringAdapter.toJson(writer, dto.deviceModel)
    writer.name("deviceName")
    nullableStringAdapter.toJson(writer, dto.deviceName)
    writer.name("deviceManufacturer")
    nullableStringAdapter.toJson(writer, dto.deviceManufacturer)
    writer.name("deviceOperatingSystemVersion")
    // The JSON key and the property name differ here, as they also do for pushToken, hostAppId and
    // hostAppVersion below.
    nullableStringAdapter.toJson(writer, dto.deviceOsVersion)
    writer.name("deviceType")
    nullableStringAdapter.toJson(writer, dto.deviceType)
    writer.name("deviceIdiom")
    nullableStringAdapter.toJson(writer, dto.deviceIdiom)
    writer.name("deviceLocale")
    nullableStringAdapter.toJson(writer, dto.deviceLocale)
    writer.name("pushToken")
    nullableStringAdapter.toJson(writer, dto.token)
    writer.name("hostAppId")
    nullableStringAdapter.toJson(writer, dto.appId)
    writer.name("hostAppVersion")
    nullableStringAdapter.toJson(writer, dto.appVersion)
    writer.endObject()
  }
}
