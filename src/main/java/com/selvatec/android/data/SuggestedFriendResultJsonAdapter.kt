/*
 * Converts SuggestedFriendResult to and from a JSON object through Moshi, with all eleven fields
 * optional. Reading walks the object's names once, matches each name to an index in the options
 * table, and passes the value to a shared per-type delegate adapter. Writing emits the same eleven
 * names in a fixed order through those same delegates, which are built once in the constructor.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SuggestedFriendResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuggestedFriendResult>() {
  /**
   * A name's position in this list is the index that selectName returns, so the when branches in
   * fromJson must follow the same order; for example, "isVerifiedCreator" at index 7 goes to the
   * Boolean branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "citizenId",
      "username", "firstName", "name", "lastName", "profilePictureUri", "isVerifiedCreator",
      "suggestionReason", "isFollowing", "friendshipRelation")

  /**
   * A single nullable String adapter serves all eight string fields, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * This asks for the boxed Boolean type, so a JSON null can come back as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isVerifiedCreator")

  private val nullableSuggestionTypeAdapter: JsonAdapter<SuggestionType?> =
      moshi.adapter(SuggestionType::class.java, emptySet(), "suggestionReason")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SuggestedFriendResult").append(')') }

  /**
   * Fields missing from the JSON stay null, and a name that appears twice keeps the last value
   * read, because each branch just reassigns.
   */
  public override fun fromJson(reader: JsonReader): SuggestedFriendResult {
    var id: String? = null
    var citizenId: String? = null
    var username: String? = null
    var firstName: String? = null
    var name: String? = null
    var lastName: String? = null
    var profilePictureUri: String? = null
    var isVerifiedCreator: Boolean? = null
    var suggestionReason: SuggestionType? = null
    var isFollowing: Boolean? = null
    var friendshipRelation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> citizenId = nullableStringAdapter.fromJson(reader)
        2 -> username = nullableStringAdapter.fromJson(reader)
        3 -> firstName = nullableStringAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> lastName = nullableStringAdapter.fromJson(reader)
        6 -> profilePictureUri = nullableStringAdapter.fromJson(reader)
        7 -> isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
        8 -> suggestionReason = nullableSuggestionTypeAdapter.fromJson(reader)
        9 -> isFollowing = nullableBooleanAdapter.fromJson(reader)
        10 -> friendshipRelation = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so the reader moves on to the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SuggestedFriendResult(
        id = id,
        citizenId = citizenId,
        username = username,
        firstName = firstName,
        name = name,
        lastName = lastName,
        profilePictureUri = profilePictureUri,
        isVerifiedCreator = isVerifiedCreator,
        suggestionReason = suggestionReason,
        isFollowing = isFollowing,
        friendshipRelation = friendshipRelation
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SuggestedFriendResult?) {
    // A null value is rejected here rather than written as JSON null; wrapping the adapter with
    // nullSafe handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven names are written every time; whether null fields actually appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("citizenId")
    nullableStringAdapter.toJson(writer, value_.citizenId)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("profilePictureUri")
    nullableStringAdapter.toJson(writer, value_.profilePictureUri)
    writer.name("isVerifiedCreator")
    nullableBooleanAdapter.toJson(writer, value_.isVerifiedCreator)
    writer.name("suggestionReason")
    nullableSuggestionTypeAdapter.toJson(writer, value_.suggestionReason)
    writer.name("isFollowing")
    nullableBooleanAdapter.toJson(writer, value_.isFollowing)
    writer.name("friendshipRelation")
    nullableStringAdapter.toJson(writer, value_.friendshipRelation)
    writer.endObject()
  }
}
