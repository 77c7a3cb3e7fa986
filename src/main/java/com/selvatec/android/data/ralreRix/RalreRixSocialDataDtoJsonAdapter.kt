/*
 * Reads and writes RalreRixSocialDataDto as a JSON object whose only known key is posts, and hands
 * the array to a list adapter for RalreRixSocialOverviewDto. Here posts is required. An explicit
 * null and an absent key both throw, each through its own Util factory, so the DTO is never built
 * with a null list.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RalreRixSocialDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RalreRixSocialDataDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("posts")

  private val listOfNullableRalreRixSocialOverviewDtoAdapter:
      JsonAdapter<List<RalreRixSocialOverviewDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RalreRixSocialOverviewDto::class.java), emptySet(), "posts")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RalreRixSocialDataDto").append(')') }

  override fun fromJson(reader: JsonReader): RalreRixSocialDataDto {
    reader.beginObject()
    var posts: List<RalreRixSocialOverviewDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for posts fails here, at the value, with the exception built by
        // Util.unexpectedNull.
        0 -> posts = listOfNullableRalreRixSocialOverviewDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("posts", "posts", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RalreRixSocialDataDto(
        posts = posts ?: throw Util.missingProperty("posts", "posts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RalreRixSocialDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("posts")
    listOfNullableRalreRixSocialOverviewDtoAdapter.toJson(writer, value_.posts)
    writer.endObject()
  }
}
