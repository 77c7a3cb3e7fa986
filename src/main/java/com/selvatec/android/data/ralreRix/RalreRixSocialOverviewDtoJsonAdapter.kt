/*
 * Moves RalreRixSocialOverviewDto to and from a JSON object with nine optional keys: an id string,
 * five Long counts and three Boolean flags. Three Moshi adapters, one for each value type, are
 * fetched once in the constructor and shared by every key of that type. fromJson fills one local
 * per key, matching names by their index in options, and builds the DTO at the end. toJson writes
 * the keys back in the same order and rejects a null DTO.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RalreRixSocialOverviewDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RalreRixSocialOverviewDto>() {
  /**
   * selectName returns the position of a name in this list, from 0 for id through 8 for
   * viewsCount. The branches in fromJson rely on that numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "repliesCount",
      "likesCount", "sharesCount", "repostCount", "isLiked", "isShared", "isReposted",
      "viewsCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * This adapter is shared by all five count keys, viewsCount included, not only repliesCount.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "repliesCount")

  /**
   * This adapter is shared by isLiked, isShared and isReposted.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLiked")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RalreRixSocialOverviewDto").append(')') }

  /**
   * Every local starts as null and stays null if its key is missing, so an empty object gives a
   * DTO with all nine properties null. convertToRalreRixSocialDataEntity later turns those null
   * counts into 0.
   */
  override fun fromJson(reader: JsonReader): RalreRixSocialOverviewDto {
    reader.beginObject()
    var id: String? = null
    var repliesCount: Long? = null
    var likesCount: Long? = null
    var sharesCount: Long? = null
    var repostCount: Long? = null
    var isLiked: Boolean? = null
    var isShared: Boolean? = null
    var isReposted: Boolean? = null
    var viewsCount: Long? = null
    while (reader.hasNext()) {
      // When a key appears twice, the last value read is the one kept.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> repliesCount = nullableLongAdapter.fromJson(reader)
        2 -> likesCount = nullableLongAdapter.fromJson(reader)
        3 -> sharesCount = nullableLongAdapter.fromJson(reader)
        4 -> repostCount = nullableLongAdapter.fromJson(reader)
        5 -> isLiked = nullableBooleanAdapter.fromJson(reader)
        6 -> isShared = nullableBooleanAdapter.fromJson(reader)
        7 -> isReposted = nullableBooleanAdapter.fromJson(reader)
        8 -> viewsCount = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Keys not in options are skipped, both name and value, so reading continues with the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RalreRixSocialOverviewDto(
        id = id,
        repliesCount = repliesCount,
        likesCount = likesCount,
        sharesCount = sharesCount,
        repostCount = repostCount,
        isLiked = isLiked,
        isShared = isShared,
        isReposted = isReposted,
        viewsCount = viewsCount
    )
  }

  /**
   * A null DTO throws here. Otherwise the nine keys are written in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: RalreRixSocialOverviewDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("repliesCount")
    nullableLongAdapter.toJson(writer, value_.repliesCount)
    writer.name("likesCount")
    nullableLongAdapter.toJson(writer, value_.likesCount)
    writer.name("sharesCount")
    nullableLongAdapter.toJson(writer, value_.sharesCount)
    writer.name("repostCount")
    nullableLongAdapter.toJson(writer, value_.repostCount)
    writer.name("isLiked")
    nullableBooleanAdapter.toJson(writer, value_.isLiked)
    writer.name("isShared")
    nullableBooleanAdapter.toJson(writer, value_.isShared)
    writer.name("isReposted")
    nullableBooleanAdapter.toJson(writer, value_.isReposted)
    writer.name("viewsCount")
    nullableLongAdapter.toJson(writer, value_.viewsCount)
    writer.endObject()
  }
}
