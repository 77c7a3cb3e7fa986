/*
 * Converts the comment payload between JSON and Comment objects with Moshi. Field values go
 * through per-type adapters that are built once in the constructor and shared by every field of
 * that type. fromJson reads keys into local variables. It uses a bitmask to record which of the
 * last eight properties, those with defaults, were present, and that mask picks the constructor. A
 * fully populated object takes the direct constructor call; any other object goes through a
 * reflective defaults constructor that is looked up once and kept in constructorRef. toJson writes
 * every property back under the same JSON names that fromJson accepts.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Maps JSON keys to Comment properties in both directions. Two keys are renamed: "id" maps to
 * commentId and "mentions" maps to mentionDetails, and every other key matches its property name.
 * The adapter keeps no per-call state other than the lazily cached constructor, so one instance
 * can serve repeated parses.
 */
class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {

    // Cached synthetic constructor that takes the defaults bitmask and the constructor marker
    @Volatile
    private var constructorRef: Constructor<Comment>? = null

    /**
     * The position of each name in this list is the index that selectName returns, and the when
     * branches in fromJson depend on it. Inserting or reordering a name without renumbering those
     * branches would route values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "influencerId",
        "influencerName",
        "influencerUsername",
        "influencerProfilePictureUrl",
        "isVerifiedCreator",
        "commentText",
        "likesCount",
        "repliesCount",
        "createdAt",
        "createdAtInMilliseconds",
        "influencerLiked",
        "mentions",
        "moderationDecision",
        "reportDecision",
        "pinnedReplies",
        "replies",
        "totalReplies",
        "repliesTotalPages",
        "replyPage",
        "highlighted",
        "commentUploadStatus",
        "pendingCommentId"
    )

    /**
     * A single non-null String adapter serves every required string field, including id, createdAt
     * and pendingCommentId. The label passed as the last argument is only the field name Moshi
     * reports for this adapter, so it does not limit which fields may use it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "commentId"
    )

    /**
     * Used for fields declared as String? on Comment. A JSON null or an absent key both leave
     * these fields null, and no error is raised.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "influencerName"
    )

    /**
     * Boolean, Int and Long resolve to adapters for primitive values that never produce null. The
     * `?: throw unexpectedNull` guards in fromJson therefore mainly document that these fields are
     * non-nullable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isVerifiedCreator"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "likesCount"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "createdAtInMilliseconds"
    )

    /**
     * Reads the JSON "mentions" array into mentionDetails. Both the list and the key are optional.
     */
    private val nullableListOfMentionDetailsResponseDTOAdapter: JsonAdapter<List<MentionDetailsResponseDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MentionDetailsResponseDTO::class.java,
            ),
            emptySet(),
            "mentionDetails"
        )

    private val nullableModerationDecisionAdapter: JsonAdapter<ModerationDecision?> =
        moshi.adapter(
            ModerationDecision::class.java,
            emptySet(),
            "moderationDecision"
        )

    private val nullableReportDecisionAdapter: JsonAdapter<ReportDecision?> = moshi.adapter(
        ReportDecision::class.java,
        emptySet(),
        "reportDecision"
    )

    /**
     * The element type is Comment itself, so pinnedReplies and replies are parsed recursively.
     * Every nested reply goes through a Comment adapter in turn, and each reply can carry its own
     * replies.
     */
    private val listOfCommentAdapter: JsonAdapter<List<Comment>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Comment::class.java,
        ),
        emptySet(),
        "pinnedReplies",
    )

    /**
     * commentUploadStatus is nullable but also has a default, so it is the only field where a key
     * can be present with a null value and still count as supplied.
     */
    private val nullableCommentUploadStatusAdapter: JsonAdapter<CommentUploadStatus?> =
        moshi.adapter(
            CommentUploadStatus::class.java,
            emptySet(),
            "commentUploadStatus"
        )

    /**
     * Identifies the adapter in logs and in Moshi's error messages. The capacity of 29 is exactly
     * the length of the built string.
     */
    override fun toString(): String {
        return buildString(capacity = 29) {
            append("GeneratedJsonAdapter(").append("Comment").append(')')
        }
    }

    /**
     * Requires every property without a default to be present and non-null, except those declared
     * nullable. A missing key throws missingProperty and an explicit JSON null throws
     * unexpectedNull, and both messages name the property and its JSON key. When a key appears
     * twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Comment {
        var commentId: String? = null

        var influencerId: String? = null

        var influencerName: String? = null

        var influencerUsername: String? = null

        var influencerProfilePictureUrl: String? = null

        var isVerifiedCreator: Boolean? = null

        var commentText: String? = null

        var likesCount: Int? = null

        var repliesCount: Int? = null

        var createdAt: String? = null

        var createdAtInMilliseconds: Long? = null

        var influencerLiked: Boolean? = null

        var mentionDetails: List<MentionDetailsResponseDTO>? = null

        var moderationDecision: ModerationDecision? = null

        var reportDecision: ReportDecision? = null

        var pinnedReplies: List<Comment>? = null

        var replies: List<Comment>? = null

        var totalReplies: Int? = 0

        var repliesTotalPages: Int? = 0

        var replyPage: Int? = 0

        var highlighted: Boolean? = false

        var commentUploadStatus: CommentUploadStatus? = null

        var pendingCommentId: String? = null

        // Bits are cleared for each defaulted parameter that was present in the JSON
        var mask0 = -1
        // Throws if the current token is not an object, so a JSON array or a scalar at this
        // position fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the key against the prepared options without allocating a String,
            // and it returns -1 for any name that is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested objects
                    // included. Extra server fields are therefore ignored and do not cause an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The error message uses the property name "commentId" together with the JSON
                    // name "id", so a failure points to the key that actually appeared in the
                    // payload.
                    commentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "commentId",
                        "id",
                        reader
                    )
                }

                1 -> {
                    influencerId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "influencerId",
                        "influencerId",
                        reader
                    )
                }

                2 -> {
                    // Assigning null here is legal, and the final constructor call passes it
                    // through unchanged.
                    influencerName = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    influencerUsername = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "influencerUsername",
                        "influencerUsername",
                        reader
                    )
                }

                4 -> {
                    influencerProfilePictureUrl = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    isVerifiedCreator = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isVerifiedCreator",
                        "isVerifiedCreator",
                        reader
                    )
                }

                6 -> {
                    commentText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "commentText",
                        "commentText",
                        reader
                    )
                }

                7 -> {
                    likesCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "likesCount",
                        "likesCount",
                        reader
                    )
                }

                8 -> {
                    repliesCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "repliesCount",
                        "repliesCount",
                        reader
                    )
                }

                9 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "createdAt",
                        "createdAt",
                        reader
                    )
                }

                10 -> {
                    createdAtInMilliseconds = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "createdAtInMilliseconds",
                        "createdAtInMilliseconds",
                        reader
                    )
                }

                11 -> {
                    influencerLiked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "influencerLiked",
                        "influencerLiked",
                        reader
                    )
                }

                12 -> {
                    mentionDetails = nullableListOfMentionDetailsResponseDTOAdapter.fromJson(reader)
                }

                13 -> {
                    moderationDecision = nullableModerationDecisionAdapter.fromJson(reader)
                }

                14 -> {
                    reportDecision = nullableReportDecisionAdapter.fromJson(reader)
                }

                15 -> {
                    pinnedReplies = listOfCommentAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "pinnedReplies",
                        "pinnedReplies",
                        reader
                    )
                    // Bit 15 corresponds to pinnedReplies, the sixteenth constructor parameter.
                    // Clearing it tells the defaults constructor to use the parsed list instead of
                    // Comment's own default. Bits 16 to 22 follow the same rule for the next seven
                    // properties.
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    replies = listOfCommentAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "replies",
                        "replies",
                        reader
                    )
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    totalReplies = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalReplies",
                        "totalReplies",
                        reader
                    )
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    repliesTotalPages = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "repliesTotalPages",
                        "repliesTotalPages",
                        reader
                    )
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    replyPage = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "replyPage",
                        "replyPage",
                        reader
                    )
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    highlighted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "highlighted",
                        "highlighted",
                        reader
                    )
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    commentUploadStatus = nullableCommentUploadStatusAdapter.fromJson(reader)
                    // The bit is cleared even when the parsed value is null. An explicit
                    // "commentUploadStatus": null therefore yields a null status rather than
                    // Comment's default.
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    pendingCommentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "pendingCommentId",
                        "pendingCommentId",
                        reader
                    )
                    mask0 = mask0 and 0x400000.inv()
                }

                else -> {}
            }
        }
        // Confirms that the object closed properly, and it must run before the object is built so
        // that the reader is left positioned after this object.
        reader.endObject()
        // All defaulted parameters were present: call the primary constructor directly
        if (mask0 == -8355841) {
            // Taking this branch means all eight defaulted keys appeared. For example, 0x8000
            // through 0x400000 together make 0x7F8000, and -1 with those bits cleared is -8355841,
            // so the casts and !! below see values that were assigned by their branches. If only
            // pendingCommentId were absent, the mask would be -4161537 and parsing would fall
            // through to the reflective path.
            return Comment(
                commentId ?: throw missingProperty("commentId", "id", reader),
                influencerId ?: throw missingProperty(
                    "influencerId",
                    "influencerId",
                    reader
                ),
                influencerName,
                influencerUsername ?: throw missingProperty(
                    "influencerUsername",
                    "influencerUsername",
                    reader
                ),
                influencerProfilePictureUrl,
                isVerifiedCreator ?: throw missingProperty(
                    "isVerifiedCreator",
                    "isVerifiedCreator",
                    reader
                ),
                commentText ?: throw missingProperty("commentText", "commentText", reader),
                likesCount ?: throw missingProperty("likesCount", "likesCount", reader),
                repliesCount ?: throw missingProperty("repliesCount", "repliesCount", reader),
                createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
                createdAtInMilliseconds ?: throw missingProperty(
                    "createdAtInMilliseconds",
                    "createdAtInMilliseconds",
                    reader
                ),
                influencerLiked ?: throw missingProperty(
                    "influencerLiked",
                    "influencerLiked",
                    reader
                ),
                mentionDetails,
                moderationDecision,
                reportDecision,
                pinnedReplies as List<Comment>,
                replies as List<Comment>,
                totalReplies!!,
                repliesTotalPages!!,
                replyPage!!,
                highlighted!!,
                commentUploadStatus,
                pendingCommentId as String
            )
        } else {
            // The constructor is read once into a local so that the null check and the use see the
            // same value. Two threads may both perform the lookup the first time, but they resolve
            // the same constructor, so either write to the cache is equivalent.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the 23 properties in declaration order, followed by an Int
                // mask and the marker type. Any change to Comment's constructor, whether an added,
                // removed or reordered property, must be mirrored here, or the lookup throws
                // NoSuchMethodException at runtime.
                localConstructor = Comment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    ModerationDecision::class.java,
                    ReportDecision::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    CommentUploadStatus::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                this.constructorRef = localConstructor
            }
            // Required properties are still checked before the call, so only the eight defaulted
            // ones can be absent. For each bit left set in mask0, the constructor ignores the
            // value passed in that position and applies Comment's default. The trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(
                commentId ?: throw missingProperty("commentId", "id", reader),
                influencerId ?: throw missingProperty(
                    "influencerId",
                    "influencerId",
                    reader
                ),
                influencerName,
                influencerUsername ?: throw missingProperty(
                    "influencerUsername",
                    "influencerUsername",
                    reader
                ),
                influencerProfilePictureUrl,
                isVerifiedCreator ?: throw missingProperty(
                    "isVerifiedCreator",
                    "isVerifiedCreator",
                    reader
                ),
                commentText ?: throw missingProperty("commentText", "commentText", reader),
                likesCount ?: throw missingProperty("likesCount", "likesCount", reader),
                repliesCount ?: throw missingProperty("repliesCount", "repliesCount", reader),
                createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
                createdAtInMilliseconds ?: throw missingProperty(
                    "createdAtInMilliseconds",
                    "createdAtInMilliseconds",
                    reader
                ),
                influencerLiked ?: throw missingProperty(
                    "influencerLiked",
                    "influencerLiked",
                    reader
                ),
                mentionDetails,
                moderationDecision,
                reportDecision,
                pinnedReplies,
                replies,
                totalReplies,
                repliesTotalPages,
                replyPage,
                highlighted,
                commentUploadStatus,
                pendingCommentId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 23 properties in a fixed order, using the same JSON names that fromJson reads. A
     * Comment that is serialized and then parsed by this adapter therefore reaches the
     * direct-constructor branch, because every defaulted key is written.
     */
    override fun toJson(writer: JsonWriter, `value_`: Comment?) {
        if (`value_` == null) {
            // This adapter cannot write a null Comment itself. Callers that may hold null need the
            // nullSafe wrapper, which handles null before delegating here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The property commentId is written under the key "id", which mirrors index 0 of options.
        stringAdapter.toJson(writer, `value_`.commentId)
        writer.name("influencerId")
        stringAdapter.toJson(writer, `value_`.influencerId)
        writer.name("influencerName")
        nullableStringAdapter.toJson(writer, `value_`.influencerName)
        writer.name("influencerUsername")
        stringAdapter.toJson(writer, `value_`.influencerUsername)
        writer.name("influencerProfilePictureUrl")
        nullableStringAdapter.toJson(writer, `value_`.influencerProfilePictureUrl)
        writer.name("isVerifiedCreator")
        booleanAdapter.toJson(writer, `value_`.isVerifiedCreator)
        writer.name("commentText")
        stringAdapter.toJson(writer, `value_`.commentText)
        writer.name("likesCount")
        intAdapter.toJson(writer, `value_`.likesCount)
        writer.name("repliesCount")
        intAdapter.toJson(writer, `value_`.repliesCount)
        writer.name("createdAt")
        stringAdapter.toJson(writer, `value_`.createdAt)
        writer.name("createdAtInMilliseconds")
        longAdapter.toJson(writer, `value_`.createdAtInMilliseconds)
        writer.name("influencerLiked")
        booleanAdapter.toJson(writer, `value_`.influencerLiked)
        // mentionDetails is written under "mentions", the same key that fromJson reads at index
        // 12.
        writer.name("mentions")
        nullableListOfMentionDetailsResponseDTOAdapter.toJson(writer, `value_`.mentionDetails)
        writer.name("moderationDecision")
        nullableModerationDecisionAdapter.toJson(writer, `value_`.moderationDecision)
        writer.name("reportDecision")
        nullableReportDecisionAdapter.toJson(writer, `value_`.reportDecision)
        writer.name("pinnedReplies")
        // Each pinned reply and each reply is written through the same recursive Comment adapter,
        // so the whole reply tree is serialized.
        listOfCommentAdapter.toJson(writer, `value_`.pinnedReplies)
        writer.name("replies")
        listOfCommentAdapter.toJson(writer, `value_`.replies)
        writer.name("totalReplies")
        intAdapter.toJson(writer, `value_`.totalReplies)
        writer.name("repliesTotalPages")
        intAdapter.toJson(writer, `value_`.repliesTotalPages)
        writer.name("replyPage")
        intAdapter.toJson(writer, `value_`.replyPage)
        writer.name("highlighted")
        booleanAdapter.toJson(writer, `value_`.highlighted)
        writer.name("commentUploadStatus")
        nullableCommentUploadStatusAdapter.toJson(writer, `value_`.commentUploadStatus)
        writer.name("pendingCommentId")
        // pendingCommentId goes through the non-null string adapter, which matches fromJson
        // rejecting an explicit null for this key.
        stringAdapter.toJson(writer, `value_`.pendingCommentId)
        writer.endObject()
    }
}
