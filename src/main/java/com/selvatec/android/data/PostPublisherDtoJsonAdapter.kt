/*
 * Converts PostPublisherDto to and from JSON, mapping the id key onto influencerId. Only id must
 * be present and non-null; the other three fields accept absence or null alike and end up null.
 * Because no field has a default, the primary constructor is always called directly. Unknown keys
 * are skipped.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [PostPublisherDto]
 *
 * @see PostPublisherDto
 */
class PostPublisherDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostPublisherDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username",
      "isVerifiedCreator", "profilePictureUri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "influencerId")

  /**
   * Shared by username and profilePictureUri, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "username")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isVerifiedCreator")

  override fun toString(): String = "GeneratedJsonAdapter(PostPublisherDto)"

  override fun fromJson(reader: JsonReader): PostPublisherDto {
    var influencerId: String? = null
    var username: String? = null
    var isVerifiedCreator: Boolean? = null
    var profilePictureUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null id fails here, while a missing id fails at construction with
          // missingProperty.
          influencerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("influencerId",
              "id", reader)
        }
        1 -> username = nullableStringAdapter.fromJson(reader)
        2 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
        3 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field whose key never appeared is still null at this point, so absent and null input
    // give the same result.
    return PostPublisherDto(
        influencerId = influencerId ?: throw Util.missingProperty("influencerId", "id", reader),
        username = username,
        isVerifiedCreator = isVerifiedCreator,
        profilePictureUri = profilePictureUri
    )
  }

  /**
   * All four keys are written; whether null values show up in the output follows the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PostPublisherDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.influencerId)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("isVerifiedCreator")
    nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
    writer.name("profilePictureUri")
    nullableStringAdapter.toJson(writer, value_.profilePictureUri)
    writer.endObject()
  }
}
