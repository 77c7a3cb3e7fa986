/*
 * Converts NotificationTile to and from a JSON object using Moshi's streaming reader and writer.
 * The constructor asks the given Moshi for one adapter per field type, and both directions hand
 * each field's value to those adapters. Reading matches keys by index against a fixed options
 * table, keeps values in locals and builds the tile once the object closes. Writing emits every
 * property in a fixed order under its JSON key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class NotificationTileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationTile>() {

  /**
   * Position in this list is the index selectName returns, so the order must match the when
   * branches in fromJson; for example "animatedStickerId" sits at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "friendId", "profilePictureUri", "name", "message", "animatedSticker", "animatedStickerId",
      "type", "charityLogoUri", "brandLogoUri", "celebrated", "thanked", "weight", "createdDate",
      "feedType")

  /**
   * Shared by the eight nullable string fields; a JSON null reads back as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tileId")

  /**
   * Map values come from Moshi's adapter for Any, so nested objects become maps, arrays become
   * lists and numbers become Doubles.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "animatedSticker")

  /**
   * Typed as non-null, yet it still returns null for a JSON null, which is why fromJson checks the
   * result and throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "animatedStickerId")

  /**
   * javaObjectType asks for the boxed Boolean adapter, which accepts JSON null; the primitive
   * boolean adapter would reject it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "celebrated")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "weight")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in must supply one, or this lookup
   * fails when the adapter is constructed.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdDate")

  private val nullableFeedTypeAdapter: JsonAdapter<FeedType?> = moshi.adapter(FeedType::class.java,
      emptySet(), "feedType")

  /**
   * The capacity of 38 is the exact length of "GeneratedJsonAdapter(NotificationTile)": 21 + 16 +
   * 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotificationTile").append(')') }

  /**
   * Keys that are absent leave their locals null. A key that appears twice keeps its later value,
   * since each branch overwrites its local.
   */
  override fun fromJson(reader: JsonReader): NotificationTile {
    var tileId: String? = null
    var friendId: String? = null
    var profilePicture: String? = null
    var name: String? = null
    var message: String? = null
    var animatedSticker: Map<String, Any>? = null
    var animatedStickerId: String? = null
    var type: String? = null
    var charityLogoUri: String? = null
    var brandLogoUri: String? = null
    var celebrated: Boolean? = null
    var thanked: Boolean? = null
    var weight: Int? = null
    var createdDate: Date? = null
    var feedType: FeedType? = null
    // Throws unless the next token starts an object, so a JSON null or array here fails rather
    // than yielding a tile.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> tileId = nullableStringAdapter.fromJson(reader)
      1 -> friendId = nullableStringAdapter.fromJson(reader)
      2 -> profilePicture = nullableStringAdapter.fromJson(reader)
      3 -> name = nullableStringAdapter.fromJson(reader)
      4 -> message = nullableStringAdapter.fromJson(reader)
      5 -> animatedSticker = nullableMapOfStringAnyAdapter.fromJson(reader)
      // An explicit null throws here as unexpectedNull, while a missing key is only caught at
      // construction as missingProperty, so the two cases give different errors.
      6 -> animatedStickerId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("animatedStickerId",
          "animatedStickerId", reader)
      7 -> type = nullableStringAdapter.fromJson(reader)
      8 -> charityLogoUri = nullableStringAdapter.fromJson(reader)
      9 -> brandLogoUri = nullableStringAdapter.fromJson(reader)
      10 -> celebrated = nullableBooleanAdapter.fromJson(reader)
      11 -> thanked = nullableBooleanAdapter.fromJson(reader)
      12 -> weight = nullableIntAdapter.fromJson(reader)
      13 -> createdDate = nullableDateAdapter.fromJson(reader)
      14 -> feedType = nullableFeedTypeAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // skipName leaves the value pending, so the value must also be consumed before the loop
        // calls hasNext again.
        reader.skipValue()
      }
      }
    }
    // Consumes the closing brace, leaving the reader positioned after this object for whoever
    // called it.
    reader.endObject()
    return NotificationTile(
        tileId = tileId,
        friendId = friendId,
        profilePicture = profilePicture,
        name = name,
        message = message,
        animatedSticker = animatedSticker,
        animatedStickerId = animatedStickerId ?: throw missingProperty("animatedStickerId",
            "animatedStickerId", reader),
        type = type,
        charityLogoUri = charityLogoUri,
        brandLogoUri = brandLogoUri,
        celebrated = celebrated,
        thanked = thanked,
        weight = weight,
        createdDate = createdDate,
        feedType = feedType
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationTile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null; whether such a pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.tileId)
    writer.name("friendId")
    nullableStringAdapter.toJson(writer, value.friendId)
    writer.name("profilePictureUri")
    nullableStringAdapter.toJson(writer, value.profilePicture)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("animatedSticker")
    nullableMapOfStringAnyAdapter.toJson(writer, value.animatedSticker)
    writer.name("animatedStickerId")
    stringAdapter.toJson(writer, value.animatedStickerId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("charityLogoUri")
    nullableStringAdapter.toJson(writer, value.charityLogoUri)
    writer.name("brandLogoUri")
    nullableStringAdapter.toJson(writer, value.brandLogoUri)
    writer.name("celebrated")
    nullableBooleanAdapter.toJson(writer, value.celebrated)
    writer.name("thanked")
    nullableBooleanAdapter.toJson(writer, value.thanked)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value.weight)
    writer.name("createdDate")
    nullableDateAdapter.toJson(writer, value.createdDate)
    writer.name("feedType")
    nullableFeedTypeAdapter.toJson(writer, value.feedType)
    writer.endObject()
  }
}
