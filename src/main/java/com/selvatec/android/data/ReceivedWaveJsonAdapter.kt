/*
 * Converts a received-wave JSON object to and from ReceivedWave. fromJson reads keys in any order
 * into local nullable variables, then builds the object in one constructor call. The options
 * table, the selectName branches and the key order in toJson must stay aligned. Several keys map
 * to differently named properties: "id" goes to senderId, "waveId" to id and "eightWave" to wave.
 * Every field is optional, so an absent key leaves its property null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReceivedWaveJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceivedWave>() {
  /**
   * selectName returns the position in this list, so "id" is 0 and "friendRequestStatus" is 12;
   * inserting a name shifts every branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "lastName",
      "username", "timestamp", "timestampInMilliseconds", "isVerifiedCreator", "profilePictureUrl",
      "waveId", "friendRequestIsOut", "eightWave", "friendRequestId", "friendRequestStatus")

  /**
   * One adapter serves all ten string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "senderId")

  /**
   * javaObjectType asks for a boxed Long, so a JSON null becomes null instead of failing as a
   * primitive.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestampMillis")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for ReceivedWave and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ReceivedWave").append(')') }

  override fun fromJson(reader: JsonReader): ReceivedWave {
    reader.beginObject()
    var senderId: String? = null
    var name: String? = null
    var lastName: String? = null
    var userName: String? = null
    var timestamp: String? = null
    var timestampMillis: Long? = null
    var isVerifiedCreator: Boolean? = null
    var avatarUrl: String? = null
    var id: String? = null
    var isOut: Boolean? = null
    var wave: String? = null
    var requestId: String? = null
    var status: String? = null
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> senderId = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> userName = nullableStringAdapter.fromJson(reader)
        4 -> timestamp = nullableStringAdapter.fromJson(reader)
        5 -> timestampMillis = nullableLongAdapter.fromJson(reader)
        6 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
        7 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        8 -> id = nullableStringAdapter.fromJson(reader)
        9 -> isOut = nullableBooleanAdapter.fromJson(reader)
        10 -> wave = nullableStringAdapter.fromJson(reader)
        11 -> requestId = nullableStringAdapter.fromJson(reader)
        12 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Keys not in options give -1; skipping both the name and the value leaves the reader on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is checked for presence; input holding only timestampInMilliseconds 1700 yields
    // timestampMillis 1700 and every other property null.
    return ReceivedWave(
        senderId = senderId,
        name = name,
        lastName = lastName,
        userName = userName,
        timestamp = timestamp,
        timestampMillis = timestampMillis,
        isVerifiedCreator = isVerifiedCreator,
        avatarUrl = avatarUrl,
        id = id,
        isOut = isOut,
        wave = wave,
        requestId = requestId,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, wave: ReceivedWave?) {
    if (wave == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order and with the same renaming as options, so fromJson can
    // read the output back.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, wave.senderId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, wave.name)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, wave.lastName)
    writer.name("username")
    nullableStringAdapter.toJson(writer, wave.userName)
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, wave.timestamp)
    writer.name("timestampInMilliseconds")
    nullableLongAdapter.toJson(writer, wave.timestampMillis)
    writer.name("isVerifiedCreator")
    nullableBooleanAdapter.toJson(writer, wave.isVerifiedCreator)
    writer.name("profilePictureUrl")
    nullableStringAdapter.toJson(writer, wave.avatarUrl)
    writer.name("waveId")
    nullableStringAdapter.toJson(writer, wave.id)
    writer.name("friendRequestIsOut")
    nullableBooleanAdapter.toJson(writer, wave.isOut)
    writer.name("eightWave")
    nullableStringAdapter.toJson(writer, wave.wave)
    writer.name("friendRequestId")
    nullableStringAdapter.toJson(writer, wave.requestId)
    writer.name("friendRequestStatus")
    nullableStringAdapter.toJson(writer, wave.status)
    writer.endObject()
  }
}
