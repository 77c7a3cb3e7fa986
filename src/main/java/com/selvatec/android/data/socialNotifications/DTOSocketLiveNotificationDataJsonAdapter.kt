/*
 * Converts DTOSocketLiveNotificationData to and from JSON with Moshi. The constructor asks Moshi
 * once for a delegate adapter per property type, and both directions reuse these. fromJson walks
 * the object's keys, turns each into an index through options, and passes the value to the
 * matching delegate. toJson writes the same fourteen keys in a fixed order. The order of names in
 * options, the when branches and the toJson key strings must stay in step, or values land in the
 * wrong property.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason

class DTOSocketLiveNotificationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOSocketLiveNotificationData>() {
    /**
     * Position in this list is the index selectName returns. For example, "likeCount" is 6 and
     * "blurHash" is 13, so a new key needs a branch with the same index in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "body", "notificationUri", "contentImageUri", "mainProfile",
            "secondaryProfile", "likeCount", "commentId", "creatorsContentId",
            "ralreRixId", "reportDecision", "moderationDecision",
            "moderationRejectionReason", "blurHash")

    /**
     * One String adapter serves all eight string properties, title, body, both URIs, the three ids
     * and blurHash, because they share the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableDTOSocketLiveNotificationDataMainProfileAdapter:
            JsonAdapter<DTOSocketLiveNotificationDataMainProfile?> =
            moshi.adapter(DTOSocketLiveNotificationDataMainProfile::class.java,
            emptySet(), "mainProfile")

    private val nullableDTOSocketLiveNotificationDataSecondaryProfileAdapter:
            JsonAdapter<DTOSocketLiveNotificationDataSecondaryProfile?> =
            moshi.adapter(DTOSocketLiveNotificationDataSecondaryProfile::class.java,
            emptySet(), "secondaryProfile")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null. The primitive
     * int adapter would throw on null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    private val nullableReportDecisionAdapter: JsonAdapter<ReportDecision?> =
            moshi.adapter(ReportDecision::class.java, emptySet(), "reportDecision")

    private val nullableModerationDecisionAdapter: JsonAdapter<ModerationDecision?> =
            moshi.adapter(ModerationDecision::class.java, emptySet(), "moderationDecision")

    private val nullableRejectedReasonAdapter: JsonAdapter<RejectedReason?> =
            moshi.adapter(RejectedReason::class.java, emptySet(), "moderationRejectionReason")

    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("DTOSocketLiveNotificationData")
                    .append(')') }

    /**
     * Each local starts as null, so a key absent from the input leaves its property null. An empty
     * object {} gives an instance with every property null. If a key appears twice, the later
     * value wins.
     */
    public override fun fromJson(reader: JsonReader): DTOSocketLiveNotificationData {
        var title: String? = null
        var body: String? = null
        var notificationUri: String? = null
        var contentImageUri: String? = null
        var mainProfile: DTOSocketLiveNotificationDataMainProfile? = null
        var secondaryProfile: DTOSocketLiveNotificationDataSecondaryProfile? = null
        var count: Int? = null
        var commentId: String? = null
        var creatorsContentId: String? = null
        var ralreRixId: String? = null
        var reportDecision: ReportDecision? = null
        var moderationDecision: ModerationDecision? = null
        var moderationRejectionReason: RejectedReason? = null
        var blurHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name that is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes only the key. skipValue must also run, or the next loop
                    // pass would read this value as if it were a name.
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> body = nullableStringAdapter.fromJson(reader)
                2 -> notificationUri = nullableStringAdapter.fromJson(reader)
                3 -> contentImageUri = nullableStringAdapter.fromJson(reader)
                4 -> mainProfile = nullableDTOSocketLiveNotificationDataMainProfileAdapter.fromJson(reader)
                5 -> secondaryProfile = nullableDTOSocketLiveNotificationDataSecondaryProfileAdapter.fromJson(reader)
                // For example, {"likeCount": 3} selects index 6 and sets count to 3, and a JSON
                // null sets it to null.
                6 -> count = nullableIntAdapter.fromJson(reader)
                7 -> commentId = nullableStringAdapter.fromJson(reader)
                8 -> creatorsContentId = nullableStringAdapter.fromJson(reader)
                9 -> ralreRixId = nullableStringAdapter.fromJson(reader)
                10 -> reportDecision = nullableReportDecisionAdapter.fromJson(reader)
                11 -> moderationDecision = nullableModerationDecisionAdapter.fromJson(reader)
                12 -> moderationRejectionReason = nullableRejectedReasonAdapter.fromJson(reader)
                13 -> blurHash = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace once hasNext reports no more members. Reading more than one
        // object from a stream depends on this call.
        reader.endObject()
        return DTOSocketLiveNotificationData(
            title = title,
            body = body,
            notificationUri = notificationUri,
            contentImageUri = contentImageUri,
            mainProfile = mainProfile,
            secondaryProfile = secondaryProfile,
            count = count,
            commentId = commentId,
            creatorsContentId = creatorsContentId,
            ralreRixId = ralreRixId,
            reportDecision = reportDecision,
            moderationDecision = moderationDecision,
            moderationRejectionReason = moderationRejectionReason,
            blurHash = blurHash
        )
    }

    /**
     * Writes every key on each call, including keys whose value is null. Moshi's JsonWriter drops
     * a null member unless serializeNulls is enabled.
     */
    public override fun toJson(writer: JsonWriter, value_: DTOSocketLiveNotificationData?) {
        // A null instance is refused outright. Callers that need a JSON null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("notificationUri")
        nullableStringAdapter.toJson(writer, value_.notificationUri)
        writer.name("contentImageUri")
        nullableStringAdapter.toJson(writer, value_.contentImageUri)
        writer.name("mainProfile")
        nullableDTOSocketLiveNotificationDataMainProfileAdapter.toJson(writer,
                value_.mainProfile)
        writer.name("secondaryProfile")
        nullableDTOSocketLiveNotificationDataSecondaryProfileAdapter.toJson(writer,
                value_.secondaryProfile)
        // The property count goes back out under likeCount, so a round trip keeps the same key
        // that fromJson reads at index 6.
        writer.name("likeCount")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("commentId")
        nullableStringAdapter.toJson(writer, value_.commentId)
        writer.name("creatorsContentId")
        nullableStringAdapter.toJson(writer, value_.creatorsContentId)
        writer.name("ralreRixId")
        nullableStringAdapter.toJson(writer, value_.ralreRixId)
        writer.name("reportDecision")
        nullableReportDecisionAdapter.toJson(writer, value_.reportDecision)
        writer.name("moderationDecision")
        nullableModerationDecisionAdapter.toJson(writer, value_.moderationDecision)
        writer.name("moderationRejectionReason")
        nullableRejectedReasonAdapter.toJson(writer, value_.moderationRejectionReason)
        writer.name("blurHash")
        nullableStringAdapter.toJson(writer, value_.blurHash)
        writer.endObject()
    }
}
