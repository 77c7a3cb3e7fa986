/*
 * Converts WRStatusDto to and from JSON where both fields are optional. Unlike the adapters with
 * required fields, fromJson never throws for a missing or null key, and such a value stays null.
 * toJson names both keys in order and leaves null values to the nullable adapters and the writer's
 * null handling.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [WRStatusDto] with Moshi.
 */
public class WRStatusDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WRStatusDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("influencerSponsorshipId",
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "influencerSponsorshipId")

  /**
   * The adapter Moshi provides for WatchAndRespondOffer.Status parses the status enum, so that
   * adapter decides how unrecognised status strings behave.
   */
  private val nullableStatusAdapter: JsonAdapter<WatchAndRespondOffer.Status?> =
      moshi.adapter<WatchAndRespondOffer.Status?>(WatchAndRespondOffer.Status::class.java,
      emptySet(), "status")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("WRStatusDto").append(')')
    }

  public override fun fromJson(reader: JsonReader): WRStatusDto {
    var influencerSponsorshipId: String? = null
    var status: WatchAndRespondOffer.Status? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nullable adapters pass JSON null straight through, so {"status": null} yields status =
        // null with no error.
        0 -> influencerSponsorshipId = nullableStringAdapter.fromJson(reader)
        1 -> status = nullableStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an empty object {} produces WRStatusDto(null, null).
    return WRStatusDto(
        influencerSponsorshipId = influencerSponsorshipId,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WRStatusDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("influencerSponsorshipId")
    nullableStringAdapter.toJson(writer, value_.influencerSponsorshipId)
    writer.name("status")
    nullableStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
