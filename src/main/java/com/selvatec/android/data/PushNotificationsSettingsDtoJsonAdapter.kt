/*
 * Converts PushNotificationsSettingsDto to and from a flat JSON object of five optional string
 * preferences. One nullable String adapter from Moshi serves every field. fromJson maps each
 * recognised name to a local variable through its index in options and skips unknown names
 * together with their values. It builds the DTO only after the object is closed, so any key left
 * out stays null. toJson always writes all five names in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushNotificationsSettingsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationsSettingsDto>() {
  /**
   * The order of these names fixes the indexes 0 to 4 used by fromJson's when branches; reordering
   * or inserting a name here without changing those branches would send values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "lovePostNotificationsPreference", "loveCommentNotificationsPreference",
      "commentsAndRepliesNotificationsPreference", "followerNotificationsPreference",
      "marketingNotificationsPreference")

  /**
   * The property name passed here only labels this lookup; the same adapter is reused for all five
   * fields, since they share one type and carry no qualifier annotations.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lovePostNotificationsPreference")

  /**
   * 50 = 21 for the prefix + 28 for the type name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PushNotificationsSettingsDto").append(')') }

  public override fun fromJson(reader: JsonReader): PushNotificationsSettingsDto {
    reader.beginObject()
    var lovePostNotificationsPreference: String? = null
    var loveCommentNotificationsPreference: String? = null
    var commentsAndRepliesNotificationsPreference: String? = null
    var followerNotificationsPreference: String? = null
    var marketingNotificationsPreference: String? = null
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the later value wins, because there is no check
      // for duplicates.
      when (reader.selectName(options)) {
      0 -> {
          lovePostNotificationsPreference = nullableStringAdapter.fromJson(reader)
        }
      1 -> {
          loveCommentNotificationsPreference = nullableStringAdapter.fromJson(reader)
        }
      2 -> {
          commentsAndRepliesNotificationsPreference = nullableStringAdapter.fromJson(reader)
        }
      3 -> {
          followerNotificationsPreference = nullableStringAdapter.fromJson(reader)
        }
      4 -> {
          marketingNotificationsPreference = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
        reader.endObject()
    return PushNotificationsSettingsDto(
        lovePostNotificationsPreference = lovePostNotificationsPreference,
        loveCommentNotificationsPreference = loveCommentNotificationsPreference,
        commentsAndRepliesNotificationsPreference = commentsAndRepliesNotificationsPreference,
        followerNotificationsPreference = followerNotificationsPreference,
        marketingNotificationsPreference = marketingNotificationsPreference
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushNotificationsSettingsDto?) {
    // Only the whole object must be non-null here; a null field is handed to the writer as a JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("lovePostNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.lovePostNotificationsPreference)
        writer.name("loveCommentNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.loveCommentNotificationsPreference)
        writer.name("commentsAndRepliesNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.commentsAndRepliesNotificationsPreference)
        writer.name("followerNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.followerNotificationsPreference)
        writer.name("marketingNotificationsPreference")
        nullableStringAdapter.toJson(writer, value_.marketingNotificationsPreference)
        writer.endObject()
  }
}
