/*
 * Converts a flow post between JSON and RalreRixDTO with Moshi, handing each field to a per-type
 * adapter obtained from the Moshi instance at construction. fromJson walks the object once,
 * matching names against options by index, and uses mask0 to record whether moderationDecision and
 * reportDecision were present. When both were present it calls the constructor directly; otherwise
 * it finds the constructor that takes a default mask by reflection and caches it in
 * constructorRef. toJson writes all thirteen names in a fixed order. Every field is nullable, so
 * an absent key never raises an error; it leaves a null or a default.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import java.lang.reflect.Constructor

class RalreRixDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalreRixDTO>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must follow this order; moving "links" would misroute position 12.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "topLevelFlowId", "originalPostId", "citizen", "content", "parent",
      "repostDetails", "createdDate", "moderationDecision", "reportDecision",
      "textLanguage", "isContentUnavailable", "links")

  /**
   * This one String adapter serves id, topLevelFlowId, originalPostId, createdDate and
   * textLanguage.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableRalreRixCitizenDtoAdapter:
      JsonAdapter<RalreRixCitizenDto?> = moshi.adapter(RalreRixCitizenDto::class.java,
      emptySet(), "citizen")

  private val nullableRalreRixContentDtoAdapter:
      JsonAdapter<RalreRixContentDto?> = moshi.adapter(RalreRixContentDto::class.java,
      emptySet(), "content")

  private val nullableRalreRixParentDtoAdapter:
      JsonAdapter<RalreRixParentDto?> = moshi.adapter(RalreRixParentDto::class.java,
      emptySet(), "parent")

  private val nullableFlowRepostDetailsDtoAdapter:
      JsonAdapter<FlowRepostDetailsDto?> = moshi.adapter(FlowRepostDetailsDto::class.java,
      emptySet(), "repostDetails")

  private val nullableModerationDecisionAdapter:
      JsonAdapter<ModerationDecision?> = moshi.adapter(ModerationDecision::class.java,
      emptySet(), "moderationDecision")

  private val nullableReportDecisionAdapter: JsonAdapter<ReportDecision?> =
      moshi.adapter(ReportDecision::class.java, emptySet(), "reportDecision")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isContentUnavailable")

  private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java),
      emptySet(), "links")

  /**
   * Starts null and is filled on the first fromJson call that misses a defaulted field. Volatile
   * makes the stored value visible to other threads; two threads racing on the first miss may each
   * look it up, and either stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<RalreRixDTO>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RalreRixDTO)"
  /**
   * A repeated key overwrites its earlier value, and an absent key leaves its local at null.
   */
  override fun fromJson(reader: JsonReader): RalreRixDTO {
    var id: String? = null
    var topLevelFlowId: String? = null
    var originalPostId: String? = null
    var citizen: RalreRixCitizenDto? = null
    var content: RalreRixContentDto? = null
    var parent: RalreRixParentDto? = null
    var repostDetails: FlowRepostDetailsDto? = null
    var createdDate: String? = null
    var moderationDecision: ModerationDecision? = null
    var reportDecision: ReportDecision? = null
    var textLanguage: String? = null
    var isContentUnavailable: Boolean? = null
    var links: List<Link>? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> topLevelFlowId = nullableStringAdapter.fromJson(reader)
        2 -> originalPostId = nullableStringAdapter.fromJson(reader)
        3 -> citizen = nullableRalreRixCitizenDtoAdapter.fromJson(reader)
        4 -> content = nullableRalreRixContentDtoAdapter.fromJson(reader)
        5 -> parent = nullableRalreRixParentDtoAdapter.fromJson(reader)
        6 -> repostDetails = nullableFlowRepostDetailsDtoAdapter.fromJson(reader)
        7 -> createdDate = nullableStringAdapter.fromJson(reader)
        8 -> {
          moderationDecision = nullableModerationDecisionAdapter.fromJson(reader)
          // A JSON null here still clears the bit, so an explicit null reaches the constructor
          // instead of the default.
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          reportDecision = nullableReportDecisionAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> textLanguage = nullableStringAdapter.fromJson(reader)
        11 -> isContentUnavailable = nullableBooleanAdapter.fromJson(reader)
        12 -> links = nullableListOfLinkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x300.inv() has every bit set except bits 8 and 9, so this holds only when both decisions
    // were read. If only moderationDecision was read, mask0 is 0x100.inv(), which does not match;
    // the else branch then runs with bit 9 still set, and reportDecision takes its default.
    if (mask0 == 0x300.inv()) {
      return RalreRixDTO(id = id,topLevelFlowId = topLevelFlowId,originalPostId =
          originalPostId,citizen = citizen,content = content,parent = parent,repostDetails =
          repostDetails,createdDate = createdDate,moderationDecision = moderationDecision,reportDecision =
          reportDecision,textLanguage = textLanguage,isContentUnavailable = isContentUnavailable,links =
          links)
    } else {
      // Missing parameters fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<RalreRixDTO> = this.constructorRef
          ?: RalreRixDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, RalreRixCitizenDto::class.java, RalreRixContentDto::class.java,
          RalreRixParentDto::class.java, FlowRepostDetailsDto::class.java, String::class.java,
          ModerationDecision::class.java, ReportDecision::class.java, String::class.java,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup takes the thirteen properties, an Int mask and the marker class, with Boolean
      // as javaObjectType because isContentUnavailable is Boolean?. A change to RalreRixDTO's
      // constructor must be mirrored there, or getDeclaredConstructor throws. The trailing null
      // fills the marker slot.
      return localConstructor.newInstance(
          id,
          topLevelFlowId,
          originalPostId,
          citizen,
          content,
          parent,
          repostDetails,
          createdDate,
          moderationDecision,
          reportDecision,
          textLanguage,
          isContentUnavailable,
          links,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every name in options order; whether a null value is written as null or dropped depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RalreRixDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("topLevelFlowId")
    nullableStringAdapter.toJson(writer, value.topLevelFlowId)
    writer.name("originalPostId")
    nullableStringAdapter.toJson(writer, value.originalPostId)
    writer.name("citizen")
    nullableRalreRixCitizenDtoAdapter.toJson(writer, value.citizen)
    writer.name("content")
    nullableRalreRixContentDtoAdapter.toJson(writer, value.content)
    writer.name("parent")
    nullableRalreRixParentDtoAdapter.toJson(writer, value.parent)
    writer.name("repostDetails")
    nullableFlowRepostDetailsDtoAdapter.toJson(writer, value.repostDetails)
    writer.name("createdDate")
    nullableStringAdapter.toJson(writer, value.createdDate)
    writer.name("moderationDecision")
    nullableModerationDecisionAdapter.toJson(writer, value.moderationDecision)
    writer.name("reportDecision")
    nullableReportDecisionAdapter.toJson(writer, value.reportDecision)
    writer.name("textLanguage")
    nullableStringAdapter.toJson(writer, value.textLanguage)
    writer.name("isContentUnavailable")
    nullableBooleanAdapter.toJson(writer, value.isContentUnavailable)
    writer.name("links")
    nullableListOfLinkAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
