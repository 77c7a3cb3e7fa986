/*
 * Converts UserContentItem objects to and from JSON objects with Moshi, mapping 48 JSON keys onto
 * the item's constructor parameters. Reading is a single pass over the object. selectName matches
 * each key against the options table by position, the matching per-type adapter decodes the value
 * into a local variable, and fields that are non-null or tracked by the mask clear bits in mask1.
 * After the object closes, mask1 decides between calling the constructor directly and calling the
 * defaults-aware constructor, which is found once by reflection and cached in constructorRef.
 * Writing emits every key in the same order as the options table, through the same shared
 * adapters.
 */
package com.selvatec.android.data.quiz

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason

import java.lang.reflect.Constructor
import java.util.Date

/**
 * Every nested adapter is looked up from the given Moshi once, when this adapter is built. A
 * lookup failure therefore surfaces at construction, not when the first item is parsed.
 */
class UserContentItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserContentItem>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * are keyed on those indices. Reordering, inserting or removing a name here must be mirrored
     * there. Several JSON names differ from the properties they feed; for example, "publishDate"
     * fills publishedDate, "isNorviTec" fills norviTec and "likesCount" fills likes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "mediaType",
            "mediaWidth",
            "mediaHeight",
            "mediaImageUri",
            "mediaAspectRatio",
            "mediaVideoCoverImageUri",
            "mediaVideoUriHls",
            "mediaVideoAspectRatio",
            "mediaVideoCoverImageHeight",
            "mediaVideoCoverImageWidth",
            "externalLink",
            "creationDate",
            "publishDate",
            "isNorviTec",
            "likesCount",
            "sharesCount",
            "influencerId",
            "creationDateTimestampEpochInMilliseconds",
            "publishDateTimestampEpochInMilliseconds",
            "influencerUsername",
            "influencerProfileUrl",
            "amIFollowing",
            "videoUploadStatus",
            "caption",
            "coverImageWidth",
            "coverImageHeight",
            "coverImageAspectRatio",
            "coverImageUri",
            "isInfluencerVerifiedCreator",
            "sharingOptions",
            "mentionDetails",
            "mediaUploadCompleted",
            "moderationDecision",
            "rejectedReason",
            "reportDecision",
            "privacyPreference",
            "viewCount",
            "isLocal",
            "isUploading",
            "privacy",
            "uriSmallMedia",
            "uriMediumMedia",
            "uriSmallCover",
            "uriMediumCover",
            "blurHashMedia",
            "blurHashCover",
            "isCollapsed",
        )

    /**
     * Shared by every nullable String field, for both reading and writing. The "id" argument is
     * only the name given with the lookup, not the only field this adapter serves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Uses the boxed Int type so a JSON null decodes to a Kotlin null. Reused for the media
     * dimensions and for the likes and shares counts.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "mediaWidth",
        )

    /**
     * Date decoding and encoding depend on whichever Date adapter the Moshi instance has
     * registered. It serves both creationDate and publishDate.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "creationDate",
        )

    /**
     * Boxed Boolean adapter for optional flags such as isNorviTec, amIFollowing and
     * isInfluencerVerifiedCreator, where a JSON null passes through as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "norviTec",
        )

    /**
     * Reads and writes the two epoch-millisecond timestamps as nullable boxed Long values.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "creationDateMilliseconds",
        )

    /**
     * Builds List<MentionDetailsResponseDTO> as a parameterized type so the list adapter decodes
     * each element with the DTO's own adapter. Both the list and its elements are typed as
     * nullable.
     */
    private val nullableListOfNullableMentionDetailsResponseDTOAdapter: JsonAdapter<List<MentionDetailsResponseDTO?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MentionDetailsResponseDTO::class.java,
            ),
            emptySet(),
            "mentionDetails",
        )

    /**
     * Primitive boolean adapter for fields the constructor takes as non-null Boolean. In fromJson,
     * a null from this adapter is turned into an exception rather than stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "mediaUploadCompleted",
        )

    /**
     * Nullable adapter: a JSON null becomes null and counts as a supplied value in fromJson.
     */
    private val nullableModerationDecisionAdapter: JsonAdapter<ModerationDecision?> =
        moshi.adapter(
            ModerationDecision::class.java,
            emptySet(),
            "moderationDecision",
        )

    /**
     * Nullable adapter for rejectedReason; it behaves like the moderation decision adapter with
     * respect to null and the mask.
     */
    private val nullableRejectedReasonAdapter: JsonAdapter<RejectedReason?> =
        moshi.adapter(
            RejectedReason::class.java,
            emptySet(),
            "rejectedReason",
        )

    /**
     * Nullable adapter for reportDecision; null is accepted and still marks the field as supplied.
     */
    private val nullableReportDecisionAdapter: JsonAdapter<ReportDecision?> =
        moshi.adapter(
            ReportDecision::class.java,
            emptySet(),
            "reportDecision",
        )

    /**
     * Primitive long adapter used only for viewCount. A JSON null for that key is rejected in
     * fromJson.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "viewCount",
        )

    /**
     * Non-null String adapter used only for privacy. A JSON null for that key is rejected in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "privacy",
        )

    @Volatile
    private var constructorRef: Constructor<UserContentItem>? = null

    /**
     * Capacity 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15
     * for "UserContentItem" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 37) {
            append("GeneratedJsonAdapter(")
            append("UserContentItem")
            append(')')
        }

    /**
     * Reads one JSON object into a UserContentItem. A key that appears twice overwrites the
     * earlier value. A key that never appears leaves its local at its initial value. Any exception
     * from a nested adapter or from a rejected null propagates out with the reader left partway
     * through the object.
     */
    override fun fromJson(reader: JsonReader): UserContentItem {
        var id: String? = null
        var mediaType: String? = null
        var mediaWidth: Int? = null
        var mediaHeight: Int? = null
        var mediaImageUri: String? = null
        var mediaAspectRatio: String? = null
        var mediaVideoCoverImageUri: String? = null
        var mediaVideoUriHls: String? = null
        var mediaVideoAspectRatio: String? = null
        var mediaVideoCoverImageHeight: Int? = null
        var mediaVideoCoverImageWidth: Int? = null
        var externalLink: String? = null
        var creationDate: Date? = null
        var publishedDate: Date? = null
        var norviTec: Boolean? = null
        var likes: Int? = null
        var shares: Int? = null
        var influencerId: String? = null
        var creationDateMilliseconds: Long? = null
        var publishDateMilliseconds: Long? = null
        var influencerUsername: String? = null
        var influencerProfileUrl: String? = null
        var amIFollowing: Boolean? = null
        var videoUploadStatus: String? = null
        var caption: String? = null
        var coverImageWidth: String? = null
        var coverImageHeight: String? = null
        var coverImageAspectRatio: String? = null
        var coverImageUri: String? = null
        var isInfluencerVerifiedCreator: Boolean? = null
        var sharingOptions: String? = null
        var mentionDetails: List<MentionDetailsResponseDTO?>? = null
        // The non-null primitives (mediaUploadCompleted, viewCount, isLocal, isUploading,
        // isCollapsed) start at false or 0L instead of null. The reflective constructor takes them
        // as primitive boolean and long and could not accept null. When the key is absent, the
        // matching mask bit stays set and the constructor's declared default replaces this
        // placeholder.
        var mediaUploadCompleted: Boolean? = false
        var moderationDecision: ModerationDecision? = null
        var rejectedReason: RejectedReason? = null
        var reportDecision: ReportDecision? = null
        var privacyPreference: String? = null
        var viewCount: Long? = 0L
        var isLocal: Boolean? = false
        var isUploading: Boolean? = false
        // privacy starts as null even though the constructor takes a non-null String. When the key
        // is absent, that null reaches the reflective constructor with bit 8 of mask1 still set,
        // so the declared default is used instead.
        var privacy: String? = null
        var uriSmallMedia: String? = null
        var uriMediumMedia: String? = null
        var uriSmallCover: String? = null
        var uriMediumCover: String? = null
        var blurHashMedia: String? = null
        var blurHashCover: String? = null
        var isCollapsed: Boolean? = false
        // mask0 covers constructor parameters 0 to 31 and is never changed in this method. It
        // therefore reaches the reflective constructor as -1, with every bit set.
        var mask0 = -1
        // mask1 covers parameters 32 to 47, one bit each starting at bit 0, and a set bit means
        // "not supplied". Reading a tracked field clears its bit; for example, viewCount is
        // parameter 37, so reading it clears bit 37 minus 32, which is bit 5 (0x20).
        var mask1 = -1
        // beginObject throws if the next token does not start an object, so a top-level array or a
        // JSON null never reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped. skipName consumes the name and skipValue consumes
                    // its whole value, including any nested object or array, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Index 0 is "id", the first options entry. Plain nullable fields like this
                    // one touch no mask bit, because a missing key and a JSON null both leave
                    // null.
                    id = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    mediaType = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    mediaWidth = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    mediaHeight = nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    mediaImageUri = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    mediaAspectRatio = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    mediaVideoCoverImageUri = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    mediaVideoUriHls = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    mediaVideoAspectRatio = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    mediaVideoCoverImageHeight = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    mediaVideoCoverImageWidth = nullableIntAdapter.fromJson(reader)
                }

                11 -> {
                    externalLink = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    // creationDate is decoded by the Date adapter, independently of
                    // creationDateMilliseconds at index 18. The two values are never compared with
                    // each other.
                    creationDate = nullableDateAdapter.fromJson(reader)
                }

                13 -> {
                    // The JSON key "publishDate" fills the publishedDate local.
                    publishedDate = nullableDateAdapter.fromJson(reader)
                }

                14 -> {
                    // The JSON key "isNorviTec" fills norviTec.
                    norviTec = nullableBooleanAdapter.fromJson(reader)
                }

                15 -> {
                    // The JSON key "likesCount" fills likes, and index 16, "sharesCount", fills
                    // shares.
                    likes = nullableIntAdapter.fromJson(reader)
                }

                16 -> {
                    shares = nullableIntAdapter.fromJson(reader)
                }

                17 -> {
                    influencerId = nullableStringAdapter.fromJson(reader)
                }

                18 -> {
                    // The long JSON key "creationDateTimestampEpochInMilliseconds" fills
                    // creationDateMilliseconds; index 19 does the same for the publish timestamp.
                    creationDateMilliseconds = nullableLongAdapter.fromJson(reader)
                }

                19 -> {
                    publishDateMilliseconds = nullableLongAdapter.fromJson(reader)
                }

                20 -> {
                    influencerUsername = nullableStringAdapter.fromJson(reader)
                }

                21 -> {
                    influencerProfileUrl = nullableStringAdapter.fromJson(reader)
                }

                22 -> {
                    amIFollowing = nullableBooleanAdapter.fromJson(reader)
                }

                23 -> {
                    videoUploadStatus = nullableStringAdapter.fromJson(reader)
                }

                24 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                }

                25 -> {
                    coverImageWidth = nullableStringAdapter.fromJson(reader)
                }

                26 -> {
                    coverImageHeight = nullableStringAdapter.fromJson(reader)
                }

                27 -> {
                    coverImageAspectRatio = nullableStringAdapter.fromJson(reader)
                }

                28 -> {
                    coverImageUri = nullableStringAdapter.fromJson(reader)
                }

                29 -> {
                    isInfluencerVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                }

                30 -> {
                    sharingOptions = nullableStringAdapter.fromJson(reader)
                }

                31 -> {
                    mentionDetails = nullableListOfNullableMentionDetailsResponseDTOAdapter.fromJson(reader)
                }

                32 -> {
                    // mediaUploadCompleted is a non-null Boolean in the constructor. A JSON null
                    // is therefore turned into the exception built by
                    // Util.unexpectedNull, which is given the property name, the
                    // JSON name and the reader.
                    mediaUploadCompleted =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "mediaUploadCompleted",
                                "mediaUploadCompleted",
                                reader,
                            )
                    // Parameter 32 maps to bit 0 of mask1. Clearing it marks the value as
                    // supplied, so the parsed value is kept over the default.
                    mask1 = mask1 and 0x00000001.inv()
                }

                33 -> {
                    moderationDecision = nullableModerationDecisionAdapter.fromJson(reader)
                    // moderationDecision may be null and still clears bit 1. An explicit JSON null
                    // counts as supplied and overrides the default, while a missing key keeps the
                    // default.
                    mask1 = mask1 and 0x00000002.inv()
                }

                34 -> {
                    rejectedReason = nullableRejectedReasonAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }

                35 -> {
                    reportDecision = nullableReportDecisionAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }

                36 -> {
                    // privacyPreference clears no mask bit, so its local is passed as it is on
                    // both construction paths, and bit 4 of mask1 stays set.
                    privacyPreference = nullableStringAdapter.fromJson(reader)
                }

                37 -> {
                    viewCount =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "viewCount",
                                "viewCount",
                                reader,
                            )
                    // viewCount is parameter 37, which maps to bit 5. A JSON null raises an
                    // exception instead of falling back to 0.
                    mask1 = mask1 and 0x00000020.inv()
                }

                38 -> {
                    isLocal =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isLocal",
                                "isLocal",
                                reader,
                            )
                    // isLocal is parameter 38, which maps to bit 6; isUploading below is parameter
                    // 39, which maps to bit 7.
                    mask1 = mask1 and 0x00000040.inv()
                }

                39 -> {
                    isUploading =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isUploading",
                                "isUploading",
                                reader,
                            )
                    mask1 = mask1 and 0x00000080.inv()
                }

                40 -> {
                    // privacy uses the non-null String adapter, so a JSON null raises an
                    // exception. Parameter 40 maps to bit 8 (0x100).
                    privacy =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "privacy",
                                "privacy",
                                reader,
                            )
                    mask1 = mask1 and 0x00000100.inv()
                }

                41 -> {
                    // Indices 41 to 46, the small and medium URIs and the two blur hashes, are
                    // nullable and clear no mask bits.
                    uriSmallMedia = nullableStringAdapter.fromJson(reader)
                }

                42 -> {
                    uriMediumMedia = nullableStringAdapter.fromJson(reader)
                }

                43 -> {
                    uriSmallCover = nullableStringAdapter.fromJson(reader)
                }

                44 -> {
                    uriMediumCover = nullableStringAdapter.fromJson(reader)
                }

                45 -> {
                    blurHashMedia = nullableStringAdapter.fromJson(reader)
                }

                46 -> {
                    blurHashCover = nullableStringAdapter.fromJson(reader)
                }

                47 -> {
                    isCollapsed =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isCollapsed",
                                "isCollapsed",
                                reader,
                            )
                    // isCollapsed is parameter 47, the last one, so its bit is 15 (0x8000).
                    mask1 = mask1 and 0x00008000.inv()
                }
            }
        }
        // endObject consumes the closing brace. It must run after the loop so that a reader shared
        // with an enclosing adapter resumes at the next token.
        reader.endObject()
        // 0xFFFF7E10 is the mask left when all nine tracked fields were read. Starting from all
        // ones, clearing bits 0, 1, 2, 3, 5, 6, 7, 8 and 15 leaves 0x7E10 in the low half (bits 4
        // and 9 to 14 still set) and 0xFFFF above. If any tracked key is absent, its bit stays
        // set; for example, a missing viewCount gives 0xFFFF7E30 and control falls through to the
        // reflective path.
        if (mask1 == 0xFFFF7E10.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserContentItem(
                id = id,
                mediaType = mediaType,
                mediaWidth = mediaWidth,
                mediaHeight = mediaHeight,
                mediaImageUri = mediaImageUri,
                mediaAspectRatio = mediaAspectRatio,
                mediaVideoCoverImage = mediaVideoCoverImageUri,
                mediaVideoUriHls = mediaVideoUriHls,
                mediaVideoAspectRatio = mediaVideoAspectRatio,
                mediaVideoCoverImageHeight = mediaVideoCoverImageHeight,
                mediaVideoCoverImageWidth = mediaVideoCoverImageWidth,
                externalLink = externalLink,
                creationDate = creationDate,
                publishedDate = publishedDate,
                norviTec = norviTec,
                likes = likes,
                shares = shares,
                influencerId = influencerId,
                creationDateMilliseconds = creationDateMilliseconds,
                publishDateMilliseconds = publishDateMilliseconds,
                influencerUsername = influencerUsername,
                influencerProfileUrl = influencerProfileUrl,
                amIFollowing = amIFollowing,
                videoUploadStatus = videoUploadStatus,
                caption = caption,
                coverImageWidth = coverImageWidth,
                coverImageHeight = coverImageHeight,
                coverImageAspectRatio = coverImageAspectRatio,
                coverImageUri = coverImageUri,
                isInfluencerVerifiedCreator = isInfluencerVerifiedCreator,
                sharingOptions = sharingOptions,
                mentionDetails = mentionDetails,
                mediaUploadCompleted = mediaUploadCompleted!!,
                moderationDecision = moderationDecision,
                rejectedReason = rejectedReason,
                reportDecision = reportDecision,
                privacyPreference = privacyPreference,
                viewCount = viewCount!!,
                isLocal = isLocal!!,
                isUploading = isUploading!!,
                privacy = privacy as String,
                uriSmallMedia = uriSmallMedia,
                uriMediumMedia = uriMediumMedia,
                uriSmallCover = uriSmallCover,
                uriMediumCover = uriMediumCover,
                blurHashMedia = blurHashMedia,
                blurHashCover = blurHashCover,
                isCollapsed = isCollapsed!!,
            )
        }

        // Reached only when at least one tracked key was missing. The constructor lookup happens
        // once per adapter instance and is reused afterwards.
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter types must match the defaults-aware constructor exactly. They are the
            // 48 property types in declaration order, with boxed classes for nullable parameters
            // and Boolean.TYPE or Long.TYPE for non-null primitives, followed by the two int masks
            // and the marker type. Any change to UserContentItem's constructor signature makes
            // getDeclaredConstructor throw NoSuchMethodException here.
            localConstructor =
                UserContentItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Date::class.java,
                    Date::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    java.lang.Boolean.TYPE,
                    ModerationDecision::class.java,
                    RejectedReason::class.java,
                    ReportDecision::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        }
        // Arguments follow the same order as the types looked up above. For each set mask bit, the
        // constructor ignores the passed value and evaluates that parameter's default, which is
        // why the placeholders false, 0L and null are harmless. The trailing null fills the marker
        // parameter. If the constructor itself throws, reflection wraps the error in
        // InvocationTargetException.
        return localConstructor.newInstance(
            id,
            mediaType,
            mediaWidth,
            mediaHeight,
            mediaImageUri,
            mediaAspectRatio,
            mediaVideoCoverImageUri,
            mediaVideoUriHls,
            mediaVideoAspectRatio,
            mediaVideoCoverImageHeight,
            mediaVideoCoverImageWidth,
            externalLink,
            creationDate,
            publishedDate,
            norviTec,
            likes,
            shares,
            influencerId,
            creationDateMilliseconds,
            publishDateMilliseconds,
            influencerUsername,
            influencerProfileUrl,
            amIFollowing,
            videoUploadStatus,
            caption,
            coverImageWidth,
            coverImageHeight,
            coverImageAspectRatio,
            coverImageUri,
            isInfluencerVerifiedCreator,
            sharingOptions,
            mentionDetails,
            mediaUploadCompleted,
            moderationDecision,
            rejectedReason,
            reportDecision,
            privacyPreference,
            viewCount,
            isLocal,
            isUploading,
            privacy,
            uriSmallMedia,
            uriMediumMedia,
            uriSmallCover,
            uriMediumCover,
            blurHashMedia,
            blurHashCover,
            isCollapsed,
            mask0,
            mask1,
            /* DefaultConstructorMarker */ null,
        )
    }

    /**
     * Writes every property under its JSON name, in options order. Output read back by fromJson
     * therefore supplies every tracked key and takes the direct constructor path, unless one of
     * the three nullable decision fields is null and the writer drops null values.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: UserContentItem?,
    ) {
        // A null item is refused before anything is written, so the writer is left untouched.
        // Moshi's nullSafe wrapper handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For nullable properties, the nested adapters hand null to the writer. By Moshi's
        // default, the writer then omits both name and value unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("mediaType")
        nullableStringAdapter.toJson(
            writer,
            value_.mediaType,
        )
        writer.name("mediaWidth")
        nullableIntAdapter.toJson(
            writer,
            value_.mediaWidth,
        )
        writer.name("mediaHeight")
        nullableIntAdapter.toJson(
            writer,
            value_.mediaHeight,
        )
        writer.name("mediaImageUri")
        nullableStringAdapter.toJson(
            writer,
            value_.mediaImageUri,
        )
        writer.name("mediaAspectRatio")
        nullableStringAdapter.toJson(
            writer,
            value_.mediaAspectRatio,
        )
        // The property mediaVideoCoverImage is written under "mediaVideoCoverImageUri", the same
        // key fromJson reads, so the two directions stay symmetric.
        writer.name("mediaVideoCoverImageUri")
        nullableStringAdapter.toJson(
            writer,
            value_.mediaVideoCoverImage,
        )
        writer.name("mediaVideoUriHls")
        nullableStringAdapter.toJson(
            writer,
            value_.mediaVideoUriHls,
        )
        writer.name("mediaVideoAspectRatio")
        nullableStringAdapter.toJson(
            writer,
            value_.mediaVideoAspectRatio,
        )
        writer.name("mediaVideoCoverImageHeight")
        nullableIntAdapter.toJson(
            writer,
            value_.mediaVideoCoverImageHeight,
        )
        writer.name("mediaVideoCoverImageWidth")
        nullableIntAdapter.toJson(
            writer,
            value_.mediaVideoCoverImageWidth,
        )
        writer.name("externalLink")
        nullableStringAdapter.toJson(
            writer,
            value_.externalLink,
        )
        writer.name("creationDate")
        nullableDateAdapter.toJson(
            writer,
            value_.creationDate,
        )
        // publishedDate is written under "publishDate", matching index 13 in options.
        writer.name("publishDate")
        nullableDateAdapter.toJson(
            writer,
            value_.publishedDate,
        )
        // norviTec is written under "isNorviTec".
        writer.name("isNorviTec")
        nullableBooleanAdapter.toJson(
            writer,
            value_.norviTec,
        )
        // likes and shares are written under "likesCount" and "sharesCount".
        writer.name("likesCount")
        nullableIntAdapter.toJson(
            writer,
            value_.likes,
        )
        writer.name("sharesCount")
        nullableIntAdapter.toJson(
            writer,
            value_.shares,
        )
        writer.name("influencerId")
        nullableStringAdapter.toJson(
            writer,
            value_.influencerId,
        )
        // creationDateMilliseconds is written under the long epoch key, matching index 18.
        writer.name("creationDateTimestampEpochInMilliseconds")
        nullableLongAdapter.toJson(
            writer,
            value_.creationDateMilliseconds,
        )
        writer.name("publishDateTimestampEpochInMilliseconds")
        nullableLongAdapter.toJson(
            writer,
            value_.publishDateMilliseconds,
        )
        writer.name("influencerUsername")
        nullableStringAdapter.toJson(
            writer,
            value_.influencerUsername,
        )
        writer.name("influencerProfileUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.influencerProfileUrl,
        )
        writer.name("amIFollowing")
        nullableBooleanAdapter.toJson(
            writer,
            value_.amIFollowing,
        )
        writer.name("videoUploadStatus")
        nullableStringAdapter.toJson(
            writer,
            value_.videoUploadStatus,
        )
        writer.name("caption")
        nullableStringAdapter.toJson(
            writer,
            value_.caption,
        )
        writer.name("coverImageWidth")
        nullableStringAdapter.toJson(
            writer,
            value_.coverImageWidth,
        )
        writer.name("coverImageHeight")
        nullableStringAdapter.toJson(
            writer,
            value_.coverImageHeight,
        )
        writer.name("coverImageAspectRatio")
        nullableStringAdapter.toJson(
            writer,
            value_.coverImageAspectRatio,
        )
        writer.name("coverImageUri")
        nullableStringAdapter.toJson(
            writer,
            value_.coverImageUri,
        )
        writer.name("isInfluencerVerifiedCreator")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isInfluencerVerifiedCreator,
        )
        writer.name("sharingOptions")
        nullableStringAdapter.toJson(
            writer,
            value_.sharingOptions,
        )
        writer.name("mentionDetails")
        nullableListOfNullableMentionDetailsResponseDTOAdapter.toJson(
            writer,
            value_.mentionDetails,
        )
        // The primitive adapters used for mediaUploadCompleted, viewCount, isLocal, isUploading
        // and isCollapsed always write a value, because these properties cannot be null.
        writer.name("mediaUploadCompleted")
        booleanAdapter.toJson(
            writer,
            value_.mediaUploadCompleted,
        )
        writer.name("moderationDecision")
        nullableModerationDecisionAdapter.toJson(
            writer,
            value_.moderationDecision,
        )
        writer.name("rejectedReason")
        nullableRejectedReasonAdapter.toJson(
            writer,
            value_.rejectedReason,
        )
        writer.name("reportDecision")
        nullableReportDecisionAdapter.toJson(
            writer,
            value_.reportDecision,
        )
        writer.name("privacyPreference")
        nullableStringAdapter.toJson(
            writer,
            value_.privacyPreference,
        )
        writer.name("viewCount")
        longAdapter.toJson(
            writer,
            value_.viewCount,
        )
        writer.name("isLocal")
        booleanAdapter.toJson(
            writer,
            value_.isLocal,
        )
        writer.name("isUploading")
        booleanAdapter.toJson(
            writer,
            value_.isUploading,
        )
        // privacy is a non-null String, so the "privacy" key always appears in the output.
        writer.name("privacy")
        stringAdapter.toJson(
            writer,
            value_.privacy,
        )
        writer.name("uriSmallMedia")
        nullableStringAdapter.toJson(
            writer,
            value_.uriSmallMedia,
        )
        writer.name("uriMediumMedia")
        nullableStringAdapter.toJson(
            writer,
            value_.uriMediumMedia,
        )
        writer.name("uriSmallCover")
        nullableStringAdapter.toJson(
            writer,
            value_.uriSmallCover,
        )
        writer.name("uriMediumCover")
        nullableStringAdapter.toJson(
            writer,
            value_.uriMediumCover,
        )
        writer.name("blurHashMedia")
        nullableStringAdapter.toJson(
            writer,
            value_.blurHashMedia,
        )
        writer.name("blurHashCover")
        nullableStringAdapter.toJson(
            writer,
            value_.blurHashCover,
        )
        writer.name("isCollapsed")
        booleanAdapter.toJson(
            writer,
            value_.isCollapsed,
        )
        // Closes the object opened at the start. An exception from any nested adapter above leaves
        // the object open on the writer.
        writer.endObject()
    }
}
