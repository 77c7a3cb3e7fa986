/*
 * Converts AggregationNotification objects to and from JSON using Moshi's streaming reader and
 * writer. fromJson walks the object key by key, uses the options table to turn each key into an
 * index, and hands the value to one of five delegate adapters that the constructor gets once from
 * Moshi. The values stay in local variables until the object ends, and then they all go to the
 * constructor. Only isRead is required, so it is the only property that can make a read fail.
 * toJson writes all twenty properties in the same order as the options table.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AggregationNotificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AggregationNotification>() {
  /**
   * Key table for selectName: each name's position is the index matched by the when branches in
   * fromJson. Inserting or reordering a name here shifts every later branch unless the branches
   * are renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profilePictureUri", "id",
      "isVerifiedCreator", "influencerId", "title", "body", "notificationType", "createdDate",
      "updatedDate", "isRead", "createdTimestampEpochInMilliseconds",
      "updatedTimestampEpochInMilliseconds", "animatedStickerId", "reactionType",
      "fromInfluencerId", "fromInfluencerUsername", "commentId", "lottie", "baseType",
      "ralreRixId")

  /**
   * One nullable String adapter serves all fifteen string properties; the trailing name is only
   * the first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "profilePictureUri")
  /**
   * isVerifiedCreator uses the boxed Boolean type so it can hold null, while isRead below uses the
   * primitive type because that property cannot be null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isRead")
  /**
   * Shared by both epoch-millisecond timestamps, which stay optional.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "createdTimestampEpochInMilliseconds")
  private val nullableBEWebLottieAdapter: JsonAdapter<BEWebLottie?> = moshi.adapter(BEWebLottie::class.java,
      emptySet(), "lottie")

  /**
   * The capacity 45 is the exact length of the result: a 21-character prefix, the 23-character
   * type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AggregationNotification").append(')') }

  /**
   * Properties may arrive in any order, and a key given twice keeps its last value, since each
   * branch just reassigns its variable.
   */
  override fun fromJson(reader: JsonReader): AggregationNotification {
    reader.beginObject()
    // Every property starts as null, so for optional fields an absent key and an explicit JSON
    // null give the same result.
    var profilePictureUri: String? = null
    var id: String? = null
    var isVerifiedCreator: Boolean? = null
    var influencerId: String? = null
    var title: String? = null
    var body: String? = null
    var notificationType: String? = null
    var createdDate: String? = null
    var updatedDate: String? = null
    var isRead: Boolean? = null
    var createdTimestampEpochInMilliseconds: Long? = null
    var updatedTimestampEpochInMilliseconds: Long? = null
    var animatedStickerId: String? = null
    var reactionType: String? = null
    var fromInfluencerId: String? = null
    var fromInfluencerUsername: String? = null
    var commentId: String? = null
    var lottie: BEWebLottie? = null
    var baseType: String? = null
    var ralreRixId: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key that is not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value lets unknown fields pass without breaking the
          // read.
          reader.skipValue()
        }
        0 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
        3 -> influencerId = nullableStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        5 -> body = nullableStringAdapter.fromJson(reader)
        6 -> notificationType = nullableStringAdapter.fromJson(reader)
        7 -> createdDate = nullableStringAdapter.fromJson(reader)
        8 -> updatedDate = nullableStringAdapter.fromJson(reader)
        // A null isRead fails here at once, while an absent isRead key is caught only after the
        // whole object has been read.
        9 -> {
          isRead = booleanAdapter.fromJson(reader)
          if (isRead == null) {
            throw Util.unexpectedNull("isRead", "isRead", reader)
          }
        }
        10 -> createdTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
        11 -> updatedTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
        12 -> animatedStickerId = nullableStringAdapter.fromJson(reader)
        13 -> reactionType = nullableStringAdapter.fromJson(reader)
        14 -> fromInfluencerId = nullableStringAdapter.fromJson(reader)
        15 -> fromInfluencerUsername = nullableStringAdapter.fromJson(reader)
        16 -> commentId = nullableStringAdapter.fromJson(reader)
        17 -> lottie = nullableBEWebLottieAdapter.fromJson(reader)
        18 -> baseType = nullableStringAdapter.fromJson(reader)
        19 -> ralreRixId = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"isRead":false,"title":"Hi"} gives title "Hi", isRead false and every other
    // property null; {"title":"Hi"} reaches this point with isRead still null and throws
    // Util's missing-property error.
    return AggregationNotification(
        profilePictureUri = profilePictureUri,
        id = id,
        isVerifiedCreator = isVerifiedCreator,
        influencerId = influencerId,
        title = title,
        body = body,
        notificationType = notificationType,
        createdDate = createdDate,
        updatedDate = updatedDate,
        isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
        createdTimestampEpochInMilliseconds = createdTimestampEpochInMilliseconds,
        updatedTimestampEpochInMilliseconds = updatedTimestampEpochInMilliseconds,
        animatedStickerId = animatedStickerId,
        reactionType = reactionType,
        fromInfluencerId = fromInfluencerId,
        fromInfluencerUsername = fromInfluencerUsername,
        commentId = commentId,
        lottie = lottie,
        baseType = baseType,
        ralreRixId = ralreRixId
    )
  }

  /**
   * Writes every property, including null ones; the writer's serializeNulls setting decides
   * whether a null property appears in the output.
   */
  override fun toJson(writer: JsonWriter, value_: AggregationNotification?): Unit {
    if (value_ == null) {
      // A null notification is rejected rather than written as JSON null; callers that need that
      // wrap the adapter in nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profilePictureUri")
    nullableStringAdapter.toJson(writer, value_.profilePictureUri)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("isVerifiedCreator")
    nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
    writer.name("influencerId")
    nullableStringAdapter.toJson(writer, value_.influencerId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("notificationType")
    nullableStringAdapter.toJson(writer, value_.notificationType)
    writer.name("createdDate")
    nullableStringAdapter.toJson(writer, value_.createdDate)
    writer.name("updatedDate")
    nullableStringAdapter.toJson(writer, value_.updatedDate)
    writer.name("isRead")
    booleanAdapter.toJson(writer, value_.isRead)
    writer.name("createdTimestampEpochInMilliseconds")
    nullableLongAdapter.toJson(writer, value_.createdTimestampEpochInMilliseconds)
    writer.name("updatedTimestampEpochInMilliseconds")
    nullableLongAdapter.toJson(writer, value_.updatedTimestampEpochInMilliseconds)
    writer.name("animatedStickerId")
    nullableStringAdapter.toJson(writer, value_.animatedStickerId)
    writer.name("reactionType")
    nullableStringAdapter.toJson(writer, value_.reactionType)
    writer.name("fromInfluencerId")
    nullableStringAdapter.toJson(writer, value_.fromInfluencerId)
    writer.name("fromInfluencerUsername")
    nullableStringAdapter.toJson(writer, value_.fromInfluencerUsername)
    writer.name("commentId")
    nullableStringAdapter.toJson(writer, value_.commentId)
    writer.name("lottie")
    nullableBEWebLottieAdapter.toJson(writer, value_.lottie)
    writer.name("baseType")
    nullableStringAdapter.toJson(writer, value_.baseType)
    writer.name("ralreRixId")
    nullableStringAdapter.toJson(writer, value_.ralreRixId)
    writer.endObject()
  }
}
