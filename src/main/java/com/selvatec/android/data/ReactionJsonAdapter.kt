/*
 * Reads and writes Reaction as a JSON object with Moshi, using the same keys the data class
 * declares. Parsing starts all fifteen fields at null and matches each key against the options
 * table by index. Each value is handed to one of three shared sub-adapters, and the Reaction is
 * built once the object closes. Writing emits every field in a fixed order, nulls included. The
 * options list, the when indices and the names in toJson must stay in step.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSetter", "RedundantGetter", "SpellCheckingInspection", "LocalVariableName",
    "LocalVariableName", "RemoveExplicitTypeArguments", "PropertyName", "unused", "RedundantVisibilityModifier",
    "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
/**
 * The sub-adapters are resolved once, from the Moshi passed to the constructor, and then reused
 * for every read and write.
 */
public class ReactionJsonAdapter(moshi: Moshi) : JsonAdapter<Reaction>() {
  /**
   * The position of each name here fixes its when branch in fromJson: 0 is id and 14 is
   * friendRequest. Matching is exact, so the trailing spaces in the second, third and fourth names
   * are part of those keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "eightWave ",
      "friendStatus  ", "friendRequestId   ", "influencerId", "name", "username", "profilePictureUri",
      "isVerifiedCreator", "wave", "hasFriendRequest", "isFriends", "reactionType",
      "friendRequestIsOut", "friendRequest")

  /**
   * Shared by all ten string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can come back as null. This adapter
   * is shared by the four boolean fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isVerifiedCreator")

  /**
   * Nested friendRequest objects are delegated to whichever adapter Moshi provides for
   * FriendRequestDetails.
   */
  private val nullableFriendRequestDetailsAdapter:
      JsonAdapter<FriendRequestDetails?> = moshi.adapter(FriendRequestDetails::class.java,
      emptySet(), "friendRequest")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Reaction").append(')')
    }

  /**
   * Keys may arrive in any order. A repeated key overwrites the earlier value, and a missing key
   * leaves its field null.
   */
  override fun fromJson(reader: JsonReader): Reaction {
    var id: String? = null
    var eightWave: String? = null
    var friendStatus: String? = null
    var friendRequestId: String? = null
    var userId: String? = null
    var name: String? = null
    var userName: String? = null
    var avatarUrl: String? = null
    var isVerifiedCreator: Boolean? = null
    var wave: String? = null
    var hasFriendRequest: Boolean? = null
    var isFriends: Boolean? = null
    var reactionType: String? = null
    var friendRequestIsOut: Boolean? = null
    var friendRequest: FriendRequestDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key that is not listed.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> eightWave = nullableStringAdapter.fromJson(reader)
        2 -> friendStatus = nullableStringAdapter.fromJson(reader)
        3 -> friendRequestId = nullableStringAdapter.fromJson(reader)
        4 -> userId = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> userName = nullableStringAdapter.fromJson(reader)
        7 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        8 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
        9 -> wave = nullableStringAdapter.fromJson(reader)
        10 -> hasFriendRequest = nullableBooleanAdapter.fromJson(reader)
        11 -> isFriends = nullableBooleanAdapter.fromJson(reader)
        12 -> reactionType = nullableStringAdapter.fromJson(reader)
        13 -> friendRequestIsOut = nullableBooleanAdapter.fromJson(reader)
        14 -> friendRequest = nullableFriendRequestDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after its name keeps the reader positioned at the next key, so
          // unknown fields are ignored instead of rejected.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; this runs only after hasNext has returned false.
    reader.endObject()
    // Every field is nullable, so no required-field check is needed before construction.
    return Reaction(
        id = id,
        eightWave = eightWave,
        friendStatus = friendStatus,
        friendRequestId = friendRequestId,
        userId = userId,
        name = name,
        userName = userName,
        avatarUrl = avatarUrl,
        isVerifiedCreator = isVerifiedCreator,
        wave = wave,
        hasFriendRequest = hasFriendRequest,
        isFriends = isFriends,
        reactionType = reactionType,
        friendRequestIsOut = friendRequestIsOut,
        friendRequest = friendRequest
    )
  }

  /**
   * Only a null Reaction is refused. Null properties are still written, through the sub-adapters.
   */
  override fun toJson(writer: JsonWriter, value_: Reaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names written here repeat the options list, trailing spaces included, so output read
    // back by fromJson fills the same fields.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("eightWave ")
    nullableStringAdapter.toJson(writer, value_.eightWave)
    writer.name("friendStatus  ")
    nullableStringAdapter.toJson(writer, value_.friendStatus)
    writer.name("friendRequestId   ")
    nullableStringAdapter.toJson(writer, value_.friendRequestId)
    writer.name("influencerId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.name("profilePictureUri")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("isVerifiedCreator")
    nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
    writer.name("wave")
    nullableStringAdapter.toJson(writer, value_.wave)
    writer.name("hasFriendRequest")
    nullableBooleanAdapter.toJson(writer, value_.hasFriendRequest)
    writer.name("isFriends")
    nullableBooleanAdapter.toJson(writer, value_.isFriends)
    writer.name("reactionType")
    nullableStringAdapter.toJson(writer, value_.reactionType)
    writer.name("friendRequestIsOut")
    nullableBooleanAdapter.toJson(writer, value_.friendRequestIsOut)
    writer.name("friendRequest")
    nullableFriendRequestDetailsAdapter.toJson(writer, value_.friendRequest)
    writer.endObject()
  }
}
