/*
 * Converts FeedTileDto to and from JSON with Moshi, property by property. One delegate adapter per
 * property type is fetched from the Moshi instance when this adapter is built, and some are shared
 * by several properties. fromJson collects each known key into a local and skips unknown keys. It
 * then builds the DTO through the primary constructor, or, when any of seven defaulted properties
 * was absent, through Kotlin's default-argument constructor, which is found by reflection and
 * cached. toJson writes every property in a fixed order and rejects a null DTO.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.selvatec.android.data.quiz.VideoUploadStatusDTO
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import java.lang.reflect.Constructor
import java.util.Date

class FeedTileDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedTileDto>() {

    @Volatile
    private var constructorRef: Constructor<FeedTileDto>? = null

    /**
     * Key order here fixes the indices that selectName returns in fromJson, so reordering or
     * inserting a key shifts every branch of the when; the key caption fills the captionDto
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "creationDate",
        "publishDate",
        "postPublisher",
        "media",
        "visibility",
        "caption",
        "externalLink",
        "moderationDecision",
        "reportDecision",
        "isNorviTec",
        "rejectedReason",
        "videoStatus",
        "mediaUploadCompleted",
        "viewCount",
        "isMuted"
    )

    /**
     * Delegate adapters are looked up once, at construction; the last argument is the field name
     * Moshi uses when it reports a failed lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "creationDate")

    private val nullablePostPublisherDtoAdapter: JsonAdapter<PostPublisherDto?> =
        moshi.adapter(PostPublisherDto::class.java, emptySet(), "postPublisher")

    private val nullableMediaDtoAdapter: JsonAdapter<MediaDto?> =
        moshi.adapter(MediaDto::class.java, emptySet(), "media")

    /**
     * Serves both visibility and externalLink.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "visibility")

    private val nullableCaptionDtoAdapter: JsonAdapter<CaptionDto?> =
        moshi.adapter(CaptionDto::class.java, emptySet(), "captionDto")

    private val nullableModerationDecisionAdapter: JsonAdapter<ModerationDecision?> =
        moshi.adapter(ModerationDecision::class.java, emptySet(), "moderationDecision")

    private val nullableReportDecisionAdapter: JsonAdapter<ReportDecision?> =
        moshi.adapter(ReportDecision::class.java, emptySet(), "reportDecision")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean adapter so null can be held;
     * isNorviTec, mediaUploadCompleted and isMuted all share it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNorviTec")

    private val nullableRejectedReasonAdapter: JsonAdapter<RejectedReason?> =
        moshi.adapter(RejectedReason::class.java, emptySet(), "rejectedReason")

    private val nullableVideoUploadStatusDTOAdapter: JsonAdapter<VideoUploadStatusDTO?> =
        moshi.adapter(VideoUploadStatusDTO::class.java, emptySet(), "videoStatus")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "viewCount")

    /**
     * Writes all sixteen keys in options order whatever their values; null values go to the
     * writer, whose serializeNulls setting decides whether the key is emitted. A null DTO throws
     * instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FeedTileDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("creationDate")
        nullableDateAdapter.toJson(writer, value.creationDate)

        writer.name("publishDate")
        nullableDateAdapter.toJson(writer, value.publishDate)

        writer.name("postPublisher")
        nullablePostPublisherDtoAdapter.toJson(writer, value.postPublisher)

        writer.name("media")
        nullableMediaDtoAdapter.toJson(writer, value.media)

        writer.name("visibility")
        nullableStringAdapter.toJson(writer, value.visibility)

        writer.name("caption")
        // The captionDto property goes out under the key caption, matching index 6 in options, so
        // fromJson reads it back.
        nullableCaptionDtoAdapter.toJson(writer, value.captionDto)

        writer.name("externalLink")
        nullableStringAdapter.toJson(writer, value.externalLink)

        writer.name("moderationDecision")
        nullableModerationDecisionAdapter.toJson(writer, value.moderationDecision)

        writer.name("reportDecision")
        nullableReportDecisionAdapter.toJson(writer, value.reportDecision)

        writer.name("isNorviTec")
        nullableBooleanAdapter.toJson(writer, value.isNorviTec)

        writer.name("rejectedReason")
        nullableRejectedReasonAdapter.toJson(writer, value.rejectedReason)

        writer.name("videoStatus")
        nullableVideoUploadStatusDTOAdapter.toJson(writer, value.videoStatus)

        writer.name("mediaUploadCompleted")
        nullableBooleanAdapter.toJson(writer, value.mediaUploadCompleted)

        writer.name("viewCount")
        nullableLongAdapter.toJson(writer, value.viewCount)

        writer.name("isMuted")
        nullableBooleanAdapter.toJson(writer, value.isMuted)

        writer.endObject()
    }

    /**
     * Locals start as null, so for properties without a mask bit an absent key and an explicit
     * null end the same; a key repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): FeedTileDto {
        // Bits are cleared for defaulted properties that were read; set bits leave the constructor default
        var mask0 = -1
        var id: String? = null
        var creationDate: Date? = null
        var publishDate: Date? = null
        var postPublisher: PostPublisherDto? = null
        var media: MediaDto? = null
        var visibility: String? = null
        var captionDto: CaptionDto? = null
        var externalLink: String? = null
        var moderationDecision: ModerationDecision? = null
        var reportDecision: ReportDecision? = null
        var isNorviTec: Boolean? = null
        var rejectedReason: RejectedReason? = null
        var videoStatus: VideoUploadStatusDTO? = null
        var mediaUploadCompleted: Boolean? = null
        var viewCount: Long? = null
        var isMuted: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id fails here at once; an absent id is caught only when the DTO
                // is built.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> creationDate = nullableDateAdapter.fromJson(reader)
                2 -> publishDate = nullableDateAdapter.fromJson(reader)
                3 -> postPublisher = nullablePostPublisherDtoAdapter.fromJson(reader)
                4 -> media = nullableMediaDtoAdapter.fromJson(reader)
                5 -> visibility = nullableStringAdapter.fromJson(reader)
                6 -> captionDto = nullableCaptionDtoAdapter.fromJson(reader)
                7 -> externalLink = nullableStringAdapter.fromJson(reader)
                // For indices 8 to 14 the bit cleared is 1 shl index, marking the key as present;
                // an explicit null still clears it, so the property gets null rather than its
                // constructor default.
                8 -> {
                    moderationDecision = nullableModerationDecisionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    reportDecision = nullableReportDecisionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isNorviTec = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    rejectedReason = nullableRejectedReasonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    videoStatus = nullableVideoUploadStatusDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    mediaUploadCompleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    viewCount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                // isMuted clears no bit, so it is passed as read, null when absent.
                15 -> isMuted = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // -32513 is -1 with bits 0x100 through 0x4000 cleared (together 0x7F00, that is 32512),
        // meaning all seven defaulted keys were present; only then can the plain constructor take
        // every value as read.
        if (mask0 == -32513) {
            return FeedTileDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                creationDate = creationDate,
                publishDate = publishDate,
                postPublisher = postPublisher,
                media = media,
                visibility = visibility,
                captionDto = captionDto,
                externalLink = externalLink,
                moderationDecision = moderationDecision,
                reportDecision = reportDecision,
                isNorviTec = isNorviTec,
                rejectedReason = rejectedReason,
                videoStatus = videoStatus,
                mediaUploadCompleted = mediaUploadCompleted,
                viewCount = viewCount,
                isMuted = isMuted
            )
        }

        // Looks up the synthetic default-argument constructor: the sixteen property types in
        // declaration order, then the Int mask and the marker class. These types must match
        // FeedTileDto's constructor exactly or the lookup throws.
        val localConstructor: Constructor<FeedTileDto> = this.constructorRef
            ?: FeedTileDto::class.java.getDeclaredConstructor(
                String::class.java,
                Date::class.java,
                Date::class.java,
                PostPublisherDto::class.java,
                MediaDto::class.java,
                String::class.java,
                CaptionDto::class.java,
                String::class.java,
                ModerationDecision::class.java,
                ReportDecision::class.java,
                Boolean::class.javaObjectType,
                RejectedReason::class.java,
                VideoUploadStatusDTO::class.java,
                Boolean::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Example: if only viewCount was absent, mask0 is -32513 or 0x4000, which is -16129, so
        // bit 14 tells the constructor to use viewCount's default while the other values are taken
        // as passed; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            creationDate,
            publishDate,
            postPublisher,
            media,
            visibility,
            captionDto,
            externalLink,
            moderationDecision,
            reportDecision,
            isNorviTec,
            rejectedReason,
            videoStatus,
            mediaUploadCompleted,
            viewCount,
            isMuted,
            mask0,
            null
        )
    }

    /**
     * A capacity of 33 is the exact length of GeneratedJsonAdapter(FeedTileDto): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("FeedTileDto")
            append(')')
        }
}
