/*
 * Converts GenericNotification objects to and from JSON objects with Moshi, one property at a
 * time. The constructor gets one delegate adapter per value type from the given Moshi, and both
 * fromJson and toJson send every property through those delegates. fromJson matches keys in any
 * order against a fixed name table and keeps each value in a local variable until the object
 * closes. It then builds the result, failing if notificationType or isRead never arrived. Several
 * JSON keys feed properties with different names, and toJson writes each property back under the
 * key it was read from, so reading the output again gives the same property values.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Holds no per-call state: every field is set once in the constructor, so one instance can serve
 * any number of reads and writes.
 */
class GenericNotificationJsonAdapter (
    moshi: Moshi
) : JsonAdapter<GenericNotification>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered arms
     * of the when in fromJson, and inserting a name shifts every later index. Example:
     * "notificationType" is position 6, which is the arm that uses stringAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profilePictureUri",
        "profilePictureKey",
        "id",
        "influencerId",
        "title",
        "body",
        "notificationType",
        "createdDate",
        "updatedDate",
        "createdTimestampEpochInMilliseconds",
        "updatedTimestampEpochInMilliseconds",
        "isVerifiedCreator",
        "secondaryCitizenIsVerifiedCreator",
        "reactionType",
        "fromInfluencerId",
        "creatorsContentId",
        "brandId",
        "url",
        "isRead",
        "animatedStickerId",
        "fromInfluencerUsername",
        "commentId",
        "toTime",
        "fromTime",
        "count",
        "likesCount",
        "postPictureKey",
        "postPictureUri",
        "secondaryProfilePictureUri",
        "secondaryProfilePictureKey",
        "lottie",
        "baseType",
        "deletedCreatorsContentId",
        "deletedCommentId",
        "ralreRixId")

    /**
     * The third argument names the first property this adapter serves, but the same instance reads
     * and writes all 26 optional text keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "profilePictureUri")

    /**
     * Used only for notificationType, the one text property the result requires.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "notificationType")

    /**
     * Uses a boxed Long, so a missing or null timestamp stays null instead of becoming 0.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "createdTimestampEpochInMilliseconds")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerifiedCreator")

    /**
     * Uses the primitive boolean type and serves only isRead, which the result requires.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isRead")

    /**
     * Serves both count and likesCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    /**
     * Reading and writing the nested lottie value is handed to whatever adapter Moshi has for
     * BEWebLottie.
     */
    private val nullableBEWebLottieAdapter: JsonAdapter<BEWebLottie?> = moshi.adapter(BEWebLottie::class.java, emptySet(), "lottie")

    /**
     * The capacity of 41 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 19 for "GenericNotification" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenericNotification").append(')') }

    /**
     * Expects the reader to be at the start of an object and leaves it just past that object's
     * end. An absent key leaves its local null, and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): GenericNotification {
        var profilePictureUri: String? = null
        var profilePictureKey: String? = null
        var id: String? = null
        var influencerId: String? = null
        var title: String? = null
        var body: String? = null
        var notificationType: String? = null
        var createdDate: String? = null
        var updatedDate: String? = null
        var createdTimestampEpochInMilliseconds: Long? = null
        var updatedTimestampEpochInMilliseconds: Long? = null
        var isVerifiedCreator: Boolean? = null
        var secondaryCitizenIsVerifiedCreator: Boolean? = null
        var reactionType: String? = null
        var fromInfluencerId: String? = null
        var creatorsContentId: String? = null
        var brandId: String? = null
        var url: String? = null
        var isRead: Boolean? = null
        var animatedStickerId: String? = null
        var fromInfluencerUsername: String? = null
        var commentId: String? = null
        var toTime: String? = null
        var fromTime: String? = null
        var count: Int? = null
        var likesCount: Int? = null
        var postPictureKey: String? = null
        var postPictureUri: String? = null
        var secondaryProfilePictureUri: String? = null
        var secondaryProfilePictureKey: String? = null
        var lottie: BEWebLottie? = null
        var baseType: String? = null
        var deletedCreatorsContentId: String? = null
        var deletedCommentId: String? = null
        var ralreRixId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and goes to the skip arm at the end.
            when (reader.selectName(options)) {
                0 -> {
                    profilePictureUri = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // Stored in the result as fallbackProfilePictureUri, not under its own key
                    // name.
                    profilePictureKey = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    influencerId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    body = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    notificationType = stringAdapter.fromJson(reader)
                    // A JSON null here fails at once with unexpectedNull. That is a different case
                    // from the key being absent, which is caught after the loop with
                    // missingProperty.
                    if (notificationType == null) {
                        throw Util.unexpectedNull("notificationType", "notificationType", reader)
                    }
                }
                7 -> {
                    createdDate = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    updatedDate = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    createdTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
                }
                10 -> {
                    updatedTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
                }
                11 -> {
                    isVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                }
                12 -> {
                    // Stored as isSecondaryCitizenVerifiedCreator in the result.
                    secondaryCitizenIsVerifiedCreator = nullableBooleanAdapter.fromJson(reader)
                }
                13 -> {
                    reactionType = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    fromInfluencerId = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    creatorsContentId = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    brandId = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    // Follows the same rule as notificationType: an explicit null fails
                    // immediately instead of being stored.
                    isRead = booleanAdapter.fromJson(reader)
                    if (isRead == null) {
                        throw Util.unexpectedNull("isRead", "isRead", reader)
                    }
                }
                19 -> {
                    animatedStickerId = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    fromInfluencerUsername = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    commentId = nullableStringAdapter.fromJson(reader)
                }
                22 -> {
                    toTime = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    fromTime = nullableStringAdapter.fromJson(reader)
                }
                24 -> {
                    count = nullableIntAdapter.fromJson(reader)
                }
                25 -> {
                    likesCount = nullableIntAdapter.fromJson(reader)
                }
                26 -> {
                    // Stored as postPictureUriFallback; the postPictureUri key at index 27 becomes
                    // postPictureUri.
                    postPictureKey = nullableStringAdapter.fromJson(reader)
                }
                27 -> {
                    postPictureUri = nullableStringAdapter.fromJson(reader)
                }
                28 -> {
                    // Becomes secondProfilePictureUri, and the key at index 29 becomes
                    // fallbackSecondProfilePictureUri.
                    secondaryProfilePictureUri = nullableStringAdapter.fromJson(reader)
                }
                29 -> {
                    secondaryProfilePictureKey = nullableStringAdapter.fromJson(reader)
                }
                30 -> {
                    // A null or absent lottie leaves the property null.
                    lottie = nullableBEWebLottieAdapter.fromJson(reader)
                }
                31 -> {
                    baseType = nullableStringAdapter.fromJson(reader)
                }
                32 -> {
                    deletedCreatorsContentId = nullableStringAdapter.fromJson(reader)
                }
                33 -> {
                    deletedCommentId = nullableStringAdapter.fromJson(reader)
                }
                34 -> {
                    ralreRixId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue discards its whole value,
                    // including nested objects or arrays, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The required properties are checked only below, after every key has been read, because
        // they may appear anywhere in the object.
        reader.endObject()
        // Example: {"notificationType":"x","isRead":false} on its own yields an object with those
        // two properties set and every other property null. Leaving out isRead would throw
        // missingProperty for it.
        return GenericNotification(
            profilePictureUri = profilePictureUri,
            fallbackProfilePictureUri = profilePictureKey,
            id = id,
            influencerId = influencerId,
            title = title,
            body = body,
            notificationType = notificationType ?: throw  Util.missingProperty("notificationType", "notificationType", reader),
            createdDate = createdDate,
            updatedDate = updatedDate,
            createdTimestampEpochInMilliseconds = createdTimestampEpochInMilliseconds,
            updatedTimestampEpochInMilliseconds = updatedTimestampEpochInMilliseconds,
            isVerifiedCreator = isVerifiedCreator,
            isSecondaryCitizenVerifiedCreator = secondaryCitizenIsVerifiedCreator,
            reactionType = reactionType,
            fromInfluencerId = fromInfluencerId,
            creatorsContentId = creatorsContentId,
            brandId = brandId,
            url = url,
            isRead = isRead ?: throw  Util.missingProperty("isRead", "isRead", reader),
            animatedStickerId = animatedStickerId,
            fromInfluencerUsername = fromInfluencerUsername,
            commentId = commentId,
            toTime = toTime,
            fromTime = fromTime,
            count = count,
            likesCount = likesCount,
            postPictureUri = postPictureUri,
            postPictureUriFallback = postPictureKey,
            secondProfilePictureUri = secondaryProfilePictureUri,
            fallbackSecondProfilePictureUri = secondaryProfilePictureKey,
            lottie = lottie,
            baseType = baseType,
            deletedCreatorsContentId = deletedCreatorsContentId,
            deletedCommentId = deletedCommentId,
            ralreRixId = ralreRixId)
    }

    /**
     * Writes all 35 keys in table order, each under the key fromJson reads it from, so renamed
     * keys such as postPictureKey survive a round trip. Null optional values are passed to the
     * writer, and the writer's serializeNulls setting decides whether their keys appear in the
     * output.
     */
    override fun toJson(writer: JsonWriter, value: GenericNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profilePictureUri")
        nullableStringAdapter.toJson(writer, value.profilePictureUri)
        writer.name("profilePictureKey")
        nullableStringAdapter.toJson(writer, value.fallbackProfilePictureUri)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("influencerId")
        nullableStringAdapter.toJson(writer, value.influencerId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("notificationType")
        stringAdapter.toJson(writer, value.notificationType)
        writer.name("createdDate")
        nullableStringAdapter.toJson(writer, value.createdDate)
        writer.name("updatedDate")
        nullableStringAdapter.toJson(writer, value.updatedDate)
        writer.name("createdTimestampEpochInMilliseconds")
        nullableLongAdapter.toJson(writer, value.createdTimestampEpochInMilliseconds)
        writer.name("updatedTimestampEpochInMilliseconds")
        nullableLongAdapter.toJson(writer, value.updatedTimestampEpochInMilliseconds)
        writer.name("isVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value.isVerifiedCreator)
        writer.name("secondaryCitizenIsVerifiedCreator")
        nullableBooleanAdapter.toJson(writer, value.isSecondaryCitizenVerifiedCreator)
        writer.name("reactionType")
        nullableStringAdapter.toJson(writer, value.reactionType)
        writer.name("fromInfluencerId")
        nullableStringAdapter.toJson(writer, value.fromInfluencerId)
        writer.name("creatorsContentId")
        nullableStringAdapter.toJson(writer, value.creatorsContentId)
        writer.name("brandId")
        nullableStringAdapter.toJson(writer, value.brandId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("isRead")
        booleanAdapter.toJson(writer, value.isRead)
        writer.name("animatedStickerId")
        nullableStringAdapter.toJson(writer, value.animatedStickerId)
        writer.name("fromInfluencerUsername")
        nullableStringAdapter.toJson(writer, value.fromInfluencerUsername)
        writer.name("commentId")
        nullableStringAdapter.toJson(writer, value.commentId)
        writer.name("toTime")
        nullableStringAdapter.toJson(writer, value.toTime)
        writer.name("fromTime")
        nullableStringAdapter.toJson(writer, value.fromTime)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("likesCount")
        nullableIntAdapter.toJson(writer, value.likesCount)
        // Writes value.postPictureUriFallback under postPictureKey, mirroring the read at index 26.
        writer.name("postPictureKey")
        nullableStringAdapter.toJson(writer, value.postPictureUriFallback)
        writer.name("postPictureUri")
        nullableStringAdapter.toJson(writer, value.postPictureUri)
        writer.name("secondaryProfilePictureUri")
        nullableStringAdapter.toJson(writer, value.secondProfilePictureUri)
        writer.name("secondaryProfilePictureKey")
        nullableStringAdapter.toJson(writer, value.fallbackSecondProfilePictureUri)
        writer.name("lottie")
        nullableBEWebLottieAdapter.toJson(writer, value.lottie)
        writer.name("baseType")
        nullableStringAdapter.toJson(writer, value.baseType)
        writer.name("deletedCreatorsContentId")
        nullableStringAdapter.toJson(writer, value.deletedCreatorsContentId)
        writer.name("deletedCommentId")
        nullableStringAdapter.toJson(writer, value.deletedCommentId)
        writer.name("ralreRixId")
        nullableStringAdapter.toJson(writer, value.ralreRixId)
        writer.endObject()
    }
}
