/*
 * Reads and writes SingleRalreRixDTO for Moshi, using one delegate adapter per field type that is
 * looked up once when the adapter is built. Reading walks the object's keys, routes each known key
 * to its delegate and skips the rest, then builds the data class. A bit mask records whether the
 * two fields with Kotlin defaults were present. If both were present, the primary constructor is
 * called. Otherwise, the Kotlin default-argument constructor is found by reflection, cached, and
 * given the mask so that missing fields get their declared defaults. Writing always emits all nine
 * keys in a fixed order.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import java.lang.reflect.Constructor

class SingleRalreRixDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SingleRalreRixDTO>() {
    /**
     * The order of these names defines the indices that selectName returns in fromJson, so adding
     * or reordering a key means changing the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "citizen",
            "content",
            "createdDate",
            "moderationDecision",
            "reportDecision",
            "isContentUnavailable",
            "textLanguage",
            "links",
        )

    /**
     * One String adapter serves id, createdDate and textLanguage; the name passed here only labels
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableRalreRixCitizenDtoAdapter: JsonAdapter<RalreRixCitizenDto?> =
        moshi.adapter(
            RalreRixCitizenDto::class.java,
            emptySet(),
            "citizen",
        )

    private val nullableRalreRixContentDtoAdapter: JsonAdapter<RalreRixContentDto?> =
        moshi.adapter(
            RalreRixContentDto::class.java,
            emptySet(),
            "content",
        )

    private val nullableModerationDecisionAdapter: JsonAdapter<ModerationDecision?> =
        moshi.adapter(
            ModerationDecision::class.java,
            emptySet(),
            "moderationDecision",
        )

    private val nullableReportDecisionAdapter: JsonAdapter<ReportDecision?> =
        moshi.adapter(
            ReportDecision::class.java,
            emptySet(),
            "reportDecision",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isContentUnavailable",
        )

    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Link::class.java,
            ),
            emptySet(),
            "links",
        )

    @Volatile
    private var constructorRef: Constructor<SingleRalreRixDTO>? = null

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(").append("SingleRalreRixDTO").append(')')
        }

    override fun fromJson(reader: JsonReader): SingleRalreRixDTO {
        var id: String? = null
        var citizen: RalreRixCitizenDto? = null
        var content: RalreRixContentDto? = null
        var createdDate: String? = null
        var moderationDecision: ModerationDecision? = null
        var reportDecision: ReportDecision? = null
        var isContentUnavailable: Boolean? = null
        var textLanguage: String? = null
        var links: List<Link>? = null
        // Starts with every bit set, so every defaultable parameter is marked as missing; bit 4
        // stands for moderationDecision and bit 5 for reportDecision, matching their constructor
        // positions.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values; if a key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    citizen = nullableRalreRixCitizenDtoAdapter.fromJson(reader)
                }

                2 -> {
                    content = nullableRalreRixContentDtoAdapter.fromJson(reader)
                }

                3 -> {
                    createdDate = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    moderationDecision = nullableModerationDecisionAdapter.fromJson(reader)
                    // Clearing the bit marks the field as present, even when the JSON value is
                    // null, so the constructor keeps that null instead of using
                    // ModerationDecision.Unknown.
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    reportDecision = nullableReportDecisionAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    isContentUnavailable = nullableBooleanAdapter.fromJson(reader)
                }

                7 -> {
                    textLanguage = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    links = nullableListOfLinkAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 cleared, meaning both defaultable keys were present.
        // For example, if only moderationDecision appears, the mask is 0xffffffef, so the
        // reflective path runs and reportDecision falls back to ReportDecision.None.
        if (mask == 0xffffffcf.toInt()) {
            return SingleRalreRixDTO(
                id = id,
                citizen = citizen,
                content = content,
                createdDate = createdDate,
                moderationDecision = moderationDecision,
                reportDecision = reportDecision,
                isContentUnavailable = isContentUnavailable,
                textLanguage = textLanguage,
                links = links,
            )
        } else {
            // The parameter types must match the Kotlin default-argument constructor exactly: the
            // nine fields in declaration order, then the Int mask, then the marker class; any
            // mismatch makes getDeclaredConstructor throw.
            val localConstructor: Constructor<SingleRalreRixDTO> =
                this.constructorRef
                    ?: SingleRalreRixDTO::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            RalreRixCitizenDto::class.java,
                            RalreRixContentDto::class.java,
                            String::class.java,
                            ModerationDecision::class.java,
                            ReportDecision::class.java,
                            Boolean::class.javaObjectType,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to replace with defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                citizen,
                content,
                createdDate,
                moderationDecision,
                reportDecision,
                isContentUnavailable,
                textLanguage,
                links,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SingleRalreRixDTO?,
    ) {
        // A null value is rejected here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null fields; whether a null value actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("citizen")
        nullableRalreRixCitizenDtoAdapter.toJson(
            writer,
            value_.citizen,
        )
        writer.name("content")
        nullableRalreRixContentDtoAdapter.toJson(
            writer,
            value_.content,
        )
        writer.name("createdDate")
        nullableStringAdapter.toJson(
            writer,
            value_.createdDate,
        )
        writer.name("moderationDecision")
        nullableModerationDecisionAdapter.toJson(
            writer,
            value_.moderationDecision,
        )
        writer.name("reportDecision")
        nullableReportDecisionAdapter.toJson(
            writer,
            value_.reportDecision,
        )
        writer.name("isContentUnavailable")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isContentUnavailable,
        )
        writer.name("textLanguage")
        nullableStringAdapter.toJson(
            writer,
            value_.textLanguage,
        )
        writer.name("links")
        nullableListOfLinkAdapter.toJson(
            writer,
            value_.links,
        )
        writer.endObject()
    }
}
