/*
 * Reads and writes SuggestionCreatorsList as a JSON object with Moshi. fromJson matches each key
 * to its index in the options table and decodes the value with the delegate adapter for its type.
 * It holds the values in locals and builds the object only after the whole JSON object is read.
 * toJson writes the six keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestionCreatorsListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestionCreatorsList>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "profilePictureUri",
      "name", "username", "isVerifiedCreator", "amIFollowing")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarUrl")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")

  override fun fromJson(reader: JsonReader): SuggestionCreatorsList {
    var id: String? = null
    var avatarUrl: String? = null
    var name: String? = null
    var userName: String? = null
    // Starts as true, so an absent isVerifiedCreator key gives true, while an explicit JSON null
    // still gives null.
    var isVerifiedCreator: Boolean? = true
    var amIFollowing: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a null value fails here, while an absent key fails later through
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> userName = nullableStringAdapter.fromJson(reader)
        4 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
        5 -> amIFollowing = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required id and name are checked only after the object ends, so the order of keys in the
    // input does not matter.
    return SuggestionCreatorsList(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        avatarUrl = avatarUrl,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        userName = userName,
        isVerifiedCreator = isVerifiedCreator,
        amIFollowing = amIFollowing
    )
  }

  /**
   * A null root value throws here; the message points callers to nullSafe for writing null.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestionCreatorsList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("profilePictureUri")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.name("isVerifiedCreator")
    nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
    writer.name("amIFollowing")
    nullableBooleanAdapter.toJson(writer, value_.amIFollowing)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("SuggestionCreatorsList").append(')')
  }
}
