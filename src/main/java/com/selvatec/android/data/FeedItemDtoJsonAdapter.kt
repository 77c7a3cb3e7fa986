/*
 * Converts feed items between JSON objects and FeedItemDto values by walking the JSON keys one at
 * a time. The constructor asks Moshi once for an adapter per field type and keeps them, so every
 * later read and write reuses the same delegates. fromJson matches each key against a fixed table
 * of names, sends the value to the matching delegate, parks it in a local variable, and builds the
 * FeedItemDto only after the object is closed. toJson walks the same names in the same order, so a
 * written item can be read back into the same fields. feedType is the one field that must be
 * present and non-null; every other field may be missing or null.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.quiz.QuizQuestionDto
import java.util.Date

/**
 * Moshi is used only during construction, to look up the delegate adapters. Nothing is stored per
 * call, so after construction the instance holds no state that changes and can be reused for any
 * number of reads and writes. If Moshi cannot supply an adapter for one of the field types,
 * construction itself fails, before any JSON is touched.
 */
class FeedItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedItemDto>() {
  /**
   * selectName returns a key's position in this list, or -1 for a name not listed, and fromJson's
   * when branches depend on those positions: "type" is 0, "sponsor-offer" is 1, and so on up to
   * "commented" at 86. Inserting, removing or reordering a name here shifts every later index, so
   * each following value would land in the wrong variable unless the branches are renumbered to
   * match. Some JSON names differ from the property they fill, such as "sponsor-offer" for offer
   * and "profilePictureUri" for profilePicture.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type", "sponsor-offer",
      "date",
      "weight",
      "id",
      "name",
      "url",
      "mediaImageUri",
      "mediaVideoCoverImageUri",
      "mediaVideoUriDash",
      "mediaVideoUriHls",
      "mediaVideoKey",
      "mediaVideoDuration",
      "mediaVideoAspectRatio",
      "mediaVideoCoverImageHeight",
      "mediaVideoCoverImageWidth",
      "externalLink",
      "categoryType",
      "mediaType",
      "createdDate",
      "updatedDate",
      "isLikable",
      "isSharable",
      "likesCount",
      "sharesCount",
      "liked",
      "shared",
      "isFullWidth",
      "mediaWidth",
      "mediaHeight",
      "mediaAspectRatio",
      "createdTimestampEpochInMilliseconds",
      "updatedTimestampEpochInMilliseconds",
      "creationDateTimestampEpochInMilliseconds",
      "publishDateTimestampEpochInMilliseconds",
      "publishTimestampEpochInMilliseconds",
      "orderTimestampEpochInMilliseconds",
      "friendId",
      "profilePictureUri",
      "message",
      "animatedSticker",
      "animatedStickerId",
      "charityLogoUri",
      "brandLogoUri",
      "celebrated",
      "thanked",
      "campaignId",
      "sponsorshipId",
      "sponsorshipSetId",
      "brandName",
      "brandInfo",
      "coverTileUri",
      "ctaImageUri",
      "videoUriDash",
      "videoUriHls",
      "videoLength",
      "brief",
      "isUniteIncentive",
      "completedCount",
      "questionCount",
      "cashIncentive",
      "creationDate",
      "publishDate",
      "norviTec",
      "charityDonationIncentive",
      "linkToProductOrDiscountIncentive",
      "questions",
      "status",
      "influencerId",
      "influencerUsername",
      "influencerProfileUrl",
      "amIFollowing",
      "caption",
      "coverImageWidth",
      "coverImageHeight",
      "coverImageAspectRatio",
      "coverImageUri",
      "sortDate",
      "feedType",
      "likedBy",
      "latestLikeByFriendName",
      "latestShareByFriendName",
      "latestLikeByFriendId",
      "commentsCount",
      "latestCommentByFriendId",
      "latestCommentByFriendName",
      "commented",
  )

  /**
   * One String adapter serves every string field, not only "type". The last argument only names a
   * field for Moshi's lookup error messages and has no effect on parsing. Because the adapter is
   * nullable, a JSON null yields null instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Reads and writes the value stored under the "sponsor-offer" key, which fills the offer
   * property.
   */
  private val nullableSponsorOfferAdapter: JsonAdapter<SponsorOffer?> =
      moshi.adapter(SponsorOffer::class.java, emptySet(), "offer")

  /**
   * Shared by date, createdDate, updatedDate, creationDate, publishDate and sortDate. The JSON
   * form of the date comes from whatever Date adapter the Moshi instance supplies.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "date")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null. Asking for the
   * primitive int adapter would throw on null instead. The same choice is made for Boolean and
   * Long below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "weight")

  /**
   * Used only for categoryType.
   */
  private val nullableTypeAdapter: JsonAdapter<Type?> =
      moshi.adapter(Type::class.java, emptySet(), "categoryType")

  private val nullableMediaTypeAdapter: JsonAdapter<MediaType?> =
      moshi.adapter(MediaType::class.java, emptySet(), "mediaType")

  /**
   * Shared by every flag, from isLikable to commented. A missing flag stays null; it is not
   * defaulted to false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLikable")

  /**
   * Used for the six epoch-millisecond fields. A Long is needed because current epoch-millisecond
   * values, for example 1700000000000, do not fit in an Int, whose maximum is 2147483647.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(),
      "createdTimestampEpochInMilliseconds")

  /**
   * Reads animatedSticker as an untyped map. Moshi's Object adapter turns nested JSON into maps,
   * lists, strings, booleans and Double numbers, so {"w": 3} comes back with the value 3.0, and
   * callers must cast values themselves.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi
      .adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "animatedSticker")

  /**
   * Each incentive kind gets its own adapter because each maps to a distinct type: IncentiveCash
   * here, then IncentiveCharity and LinkToProductOrDiscountIncentive below.
   */
  private val nullableIncentiveCashAdapter: JsonAdapter<IncentiveCash?> =
      moshi.adapter(IncentiveCash::class.java, emptySet(), "cashIncentive")

  private val nullableIncentiveCharityAdapter: JsonAdapter<IncentiveCharity?> =
      moshi.adapter(IncentiveCharity::class.java, emptySet(), "charityDonationIncentive")

  private val nullableLinkToProductOrDiscountIncentiveAdapter:
      JsonAdapter<LinkToProductOrDiscountIncentive?> =
      moshi.adapter(LinkToProductOrDiscountIncentive::class.java, emptySet(),
      "linkToProductOrDiscountIncentive")

  /**
   * Builds the List<QuizQuestionDto> type explicitly. A plain List class would lose the element
   * type, and Moshi would then produce untyped maps instead of QuizQuestionDto objects.
   */
  private val nullableListOfQuizQuestionDtoAdapter:
      JsonAdapter<List<QuizQuestionDto>?> = moshi
      .adapter<List<QuizQuestionDto>?>(Types.newParameterizedType(List::class.java,
          QuizQuestionDto::class.java), emptySet(), "questions")

  /**
   * Decodes the "status" key into WatchAndRespondOffer.Status.
   */
  private val nullableStatusAdapter: JsonAdapter<WatchAndRespondOffer.Status?> =
      moshi.adapter(WatchAndRespondOffer.Status::class.java, emptySet(), "status")

  /**
   * The only non-nullable delegate. feedType is required, so a null from this adapter is turned
   * into an exception by the callers in fromJson and toJson rather than being accepted.
   */
  private val feedTypeAdapter: JsonAdapter<FeedType> =
      moshi.adapter(FeedType::class.java, emptySet(), "feedType")

  /**
   * Returns a fixed label that names the target type, which shows up when the adapter is printed
   * or logged.
   */
  override fun toString(): String = "GeneratedJsonAdapter(FeedItemDto)"

  /**
   * Reads one JSON object. Keys may arrive in any order, because each value is held in a local
   * until the object ends, and the FeedItemDto is built in one constructor call after the loop. If
   * a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): FeedItemDto {
    // Every local starts as null, so for nullable fields a missing key and an explicit JSON null
    // produce the same result.
    var type: String? = null

    var offer: SponsorOffer? = null

    var date: Date? = null

    var weight: Int? = null

    var id: String? = null

    var name: String? = null

    var url: String? = null

    var mediaImageUri: String? = null

    var mediaVideoCoverImageUri: String? = null

    var mediaVideoUriDash: String? = null

    var mediaVideoUriHls: String? = null

    var mediaVideoKey: String? = null

    var mediaVideoDuration: Int? = null

    var mediaVideoAspectRatio: String? = null

    var mediaVideoCoverImageHeight: Int? = null

    var mediaVideoCoverImageWidth: Int? = null

    var externalLink: String? = null

    var categoryType: Type? = null

    var mediaType: MediaType? = null

    var createdDate: Date? = null

    var updatedDate: Date? = null

    var isLikable: Boolean? = null

    var isSharable: Boolean? = null

    var likesCount: Int? = null

    var sharesCount: Int? = null

    var liked: Boolean? = null

    var shared: Boolean? = null

    var isFullWidth: Boolean? = null

    var mediaWidth: Int? = null

    var mediaHeight: Int? = null

    var mediaAspectRatio: String? = null

    var createdTimestampEpochInMilliseconds: Long? = null

    var updatedTimestampEpochInMilliseconds: Long? = null

    var creationDateTimestampEpochInMilliseconds: Long? = null

    // Filled from "publishDateTimestampEpochInMilliseconds" and passed to the
    // publishDateMilliseconds constructor parameter.
    var publishDateTimestampEpochInMilliseconds: Long? = null

    var publishTimestampEpochInMilliseconds: Long? = null

    var orderTimestampEpochInMilliseconds: Long? = null

    var friendId: String? = null

    // Filled from the JSON key "profilePictureUri", not "profilePicture".
    var profilePicture: String? = null

    var message: String? = null

    var animatedSticker: Map<String, Any>? = null

    var animatedStickerId: String? = null

    var charityLogoUri: String? = null

    var brandLogoUri: String? = null

    var celebrated: Boolean? = null

    var thanked: Boolean? = null

    var campaignId: String? = null

    var sponsorshipId: String? = null

    var sponsorshipSetId: String? = null

    var brandName: String? = null

    var brandInfo: String? = null

    var coverTileUri: String? = null

    var ctaImageUri: String? = null

    var videoUriDash: String? = null

    var videoUriHls: String? = null

    var videoLength: String? = null

    var brief: String? = null

    var isUniteIncentive: Boolean? = null

    var completedCount: Int? = null

    var questionCount: Int? = null

    var cashIncentive: IncentiveCash? = null

    var creationDate: Date? = null

    // Filled from "publishDate" and later passed to the constructor parameter publishedDate.
    var publishDate: Date? = null

    var norviTec: Boolean? = null

    var charityDonationIncentive: IncentiveCharity? = null

    var linkToProductOrDiscountIncentive: LinkToProductOrDiscountIncentive? = null

    var questions: List<QuizQuestionDto>? = null

    var status: WatchAndRespondOffer.Status? = null

    var influencerId: String? = null

    var influencerUsername: String? = null

    var influencerProfileUrl: String? = null

    var amIFollowing: Boolean? = null

    var caption: String? = null

    var coverImageWidth: String? = null

    var coverImageHeight: String? = null

    var coverImageAspectRatio: String? = null

    var coverImageUri: String? = null

    var sortDate: Date? = null

    // null here means no feedType key has been read yet; the constructor call below depends on
    // that to detect a missing key.
    var feedType: FeedType? = null

    var likedBy: String? = null

    var latestLikeByFriendName: String? = null

    var latestShareByFriendName: String? = null

    var latestLikeByFriendId: String? = null

    var commentsCount: Int? = null

    var latestCommentByFriendId: String? = null

    var latestCommentByFriendName: String? = null

    var commented: Boolean? = null

    // Throws if the next token is not the start of an object, so a top-level array or a bare value
    // is rejected before any field is read.
    reader.beginObject()
    // Loops until the closing brace. Each branch consumes exactly one value, which keeps the
    // reader positioned on the next name.
    while (reader.hasNext()) {
      // Example: for {"likesCount": 5, "foo": 1}, "likesCount" gives index 23 and sets likesCount
      // to 5, while "foo" gives -1 and falls through to the skip branch.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        // Index 1 is the "sponsor-offer" key; its value fills offer.
        1 -> offer = nullableSponsorOfferAdapter.fromJson(reader)
        2 -> date = nullableDateAdapter.fromJson(reader)
        3 -> weight = nullableIntAdapter.fromJson(reader)
        4 -> id = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        7 -> mediaImageUri = nullableStringAdapter.fromJson(reader)
        8 -> mediaVideoCoverImageUri = nullableStringAdapter.fromJson(reader)
        9 -> mediaVideoUriDash = nullableStringAdapter.fromJson(reader)
        10 -> mediaVideoUriHls = nullableStringAdapter.fromJson(reader)
        11 -> mediaVideoKey = nullableStringAdapter.fromJson(reader)
        12 -> mediaVideoDuration = nullableIntAdapter.fromJson(reader)
        13 -> mediaVideoAspectRatio = nullableStringAdapter.fromJson(reader)
        14 -> mediaVideoCoverImageHeight = nullableIntAdapter.fromJson(reader)
        15 -> mediaVideoCoverImageWidth = nullableIntAdapter.fromJson(reader)
        16 -> externalLink = nullableStringAdapter.fromJson(reader)
        17 -> categoryType = nullableTypeAdapter.fromJson(reader)
        18 -> mediaType = nullableMediaTypeAdapter.fromJson(reader)
        19 -> createdDate = nullableDateAdapter.fromJson(reader)
        20 -> updatedDate = nullableDateAdapter.fromJson(reader)
        21 -> isLikable = nullableBooleanAdapter.fromJson(reader)
        22 -> isSharable = nullableBooleanAdapter.fromJson(reader)
        23 -> likesCount = nullableIntAdapter.fromJson(reader)
        24 -> sharesCount = nullableIntAdapter.fromJson(reader)
        25 -> liked = nullableBooleanAdapter.fromJson(reader)
        26 -> shared = nullableBooleanAdapter.fromJson(reader)
        27 -> isFullWidth = nullableBooleanAdapter.fromJson(reader)
        28 -> mediaWidth = nullableIntAdapter.fromJson(reader)
        29 -> mediaHeight = nullableIntAdapter.fromJson(reader)
        30 -> mediaAspectRatio = nullableStringAdapter.fromJson(reader)
        31 -> createdTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
        32 -> updatedTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
        33 -> creationDateTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
        // Index 34 reads "publishDateTimestampEpochInMilliseconds", which is a different key from
        // "publishTimestampEpochInMilliseconds" at 35. Both are kept.
        34 -> publishDateTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
        35 -> publishTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
        36 -> orderTimestampEpochInMilliseconds = nullableLongAdapter.fromJson(reader)
        37 -> friendId = nullableStringAdapter.fromJson(reader)
        // Index 38 is "profilePictureUri", stored in profilePicture.
        38 -> profilePicture = nullableStringAdapter.fromJson(reader)
        39 -> message = nullableStringAdapter.fromJson(reader)
        40 -> animatedSticker = nullableMapOfStringAnyAdapter.fromJson(reader)
        41 -> animatedStickerId = nullableStringAdapter.fromJson(reader)
        42 -> charityLogoUri = nullableStringAdapter.fromJson(reader)
        43 -> brandLogoUri = nullableStringAdapter.fromJson(reader)
        44 -> celebrated = nullableBooleanAdapter.fromJson(reader)
        45 -> thanked = nullableBooleanAdapter.fromJson(reader)
        46 -> campaignId = nullableStringAdapter.fromJson(reader)
        47 -> sponsorshipId = nullableStringAdapter.fromJson(reader)
        48 -> sponsorshipSetId = nullableStringAdapter.fromJson(reader)
        49 -> brandName = nullableStringAdapter.fromJson(reader)
        50 -> brandInfo = nullableStringAdapter.fromJson(reader)
        51 -> coverTileUri = nullableStringAdapter.fromJson(reader)
        52 -> ctaImageUri = nullableStringAdapter.fromJson(reader)
        53 -> videoUriDash = nullableStringAdapter.fromJson(reader)
        54 -> videoUriHls = nullableStringAdapter.fromJson(reader)
        55 -> videoLength = nullableStringAdapter.fromJson(reader)
        56 -> brief = nullableStringAdapter.fromJson(reader)
        57 -> isUniteIncentive = nullableBooleanAdapter.fromJson(reader)
        58 -> completedCount = nullableIntAdapter.fromJson(reader)
        59 -> questionCount = nullableIntAdapter.fromJson(reader)
        60 -> cashIncentive = nullableIncentiveCashAdapter.fromJson(reader)
        61 -> creationDate = nullableDateAdapter.fromJson(reader)
        // Index 62 is "publishDate", a Date. It is separate from the millisecond field at index
        // 34.
        62 -> publishDate = nullableDateAdapter.fromJson(reader)
        63 -> norviTec = nullableBooleanAdapter.fromJson(reader)
        64 -> charityDonationIncentive = nullableIncentiveCharityAdapter.fromJson(reader)
        65 ->
            linkToProductOrDiscountIncentive =
                nullableLinkToProductOrDiscountIncentiveAdapter.fromJson(reader)
        66 -> questions = nullableListOfQuizQuestionDtoAdapter.fromJson(reader)
        67 -> status = nullableStatusAdapter.fromJson(reader)
        68 -> influencerId = nullableStringAdapter.fromJson(reader)
        69 -> influencerUsername = nullableStringAdapter.fromJson(reader)
        70 -> influencerProfileUrl = nullableStringAdapter.fromJson(reader)
        71 -> amIFollowing = nullableBooleanAdapter.fromJson(reader)
        72 -> caption = nullableStringAdapter.fromJson(reader)
        73 -> coverImageWidth = nullableStringAdapter.fromJson(reader)
        74 -> coverImageHeight = nullableStringAdapter.fromJson(reader)
        75 -> coverImageAspectRatio = nullableStringAdapter.fromJson(reader)
        76 -> coverImageUri = nullableStringAdapter.fromJson(reader)
        77 -> sortDate = nullableDateAdapter.fromJson(reader)
        78 ->
            feedType =
                feedTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "feedType", "feedType", reader)
        79 -> likedBy = nullableStringAdapter.fromJson(reader)
        80 -> latestLikeByFriendName = nullableStringAdapter.fromJson(reader)
        81 -> latestShareByFriendName = nullableStringAdapter.fromJson(reader)
        82 -> latestLikeByFriendId = nullableStringAdapter.fromJson(reader)
        83 -> commentsCount = nullableIntAdapter.fromJson(reader)
        84 -> latestCommentByFriendId = nullableStringAdapter.fromJson(reader)
        85 -> latestCommentByFriendName = nullableStringAdapter.fromJson(reader)
        86 -> commented = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Once the unknown name is skipped, skipValue drops the whole value, including any
          // nested object or array. This lets the server add new keys without breaking parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is positioned right after this object and a caller
    // parsing a list can go on to the next element.
    reader.endObject()
    // Nullable fields are passed as read. If feedType never appeared, it is still null, and the
    // call fails with the exception from missingProperty. So {"id": "x"} with no feedType throws
    // here, after the whole object has been consumed.
    return FeedItemDto(
        type = type,
        offer = offer,
        date = date,
        weight = weight,
        id = id,
        name = name,
        url = url,
        mediaImageUri = mediaImageUri,
        mediaVideoCoverImageUri = mediaVideoCoverImageUri,
        mediaVideoUriDash = mediaVideoUriDash,
        mediaVideoUriHls = mediaVideoUriHls,
        mediaVideoKey = mediaVideoKey,
        mediaVideoDuration = mediaVideoDuration,
        mediaVideoAspectRatio = mediaVideoAspectRatio,
        mediaVideoCoverImageHeight = mediaVideoCoverImageHeight,
        mediaVideoCoverImageWidth = mediaVideoCoverImageWidth,
        externalLink = externalLink,
        categoryType = categoryType,
        mediaType = mediaType,
        createdDate = createdDate,
        updatedDate = updatedDate,
        isLikable = isLikable,
        isSharable = isSharable,
        likesCount = likesCount,
        sharesCount = sharesCount,
        liked = liked,
        shared = shared,
        isFullWidth = isFullWidth,
        mediaWidth = mediaWidth,
        mediaHeight = mediaHeight,
        mediaAspectRatio = mediaAspectRatio,
        createdTimestampEpochInMilliseconds = createdTimestampEpochInMilliseconds,
        updatedTimestampEpochInMilliseconds = updatedTimestampEpochInMilliseconds,
        creationDateTimestampEpochInMilliseconds = creationDateTimestampEpochInMilliseconds,
        publishDateMilliseconds = publishDateTimestampEpochInMilliseconds,
        publishTimestampEpochInMilliseconds = publishTimestampEpochInMilliseconds,
        orderTimestampEpochInMilliseconds = orderTimestampEpochInMilliseconds,
        friendId = friendId,
        profilePicture = profilePicture,
        message = message,
        animatedSticker = animatedSticker,
        animatedStickerId = animatedStickerId,
        charityLogoUri = charityLogoUri,
        brandLogoUri = brandLogoUri,
        celebrated = celebrated,
        thanked = thanked,
        campaignId = campaignId,
        sponsorshipId = sponsorshipId,
        sponsorshipSetId = sponsorshipSetId,
        brandName = brandName,
        brandInfo = brandInfo,
        coverTileUri = coverTileUri,
        ctaImageUri = ctaImageUri,
        videoUriDash = videoUriDash,
        videoUriHls = videoUriHls,
        videoLength = videoLength,
        brief = brief,
        isUniteIncentive = isUniteIncentive,
        completedCount = completedCount,
        questionCount = questionCount,
        cashIncentive = cashIncentive,
        creationDate = creationDate,
        publishedDate = publishDate,
        norviTec = norviTec,
        charityDonationIncentive = charityDonationIncentive,
        linkToProductOrDiscountIncentive = linkToProductOrDiscountIncentive,
        questions = questions,
        status = status,
        influencerId = influencerId,
        influencerUsername = influencerUsername,
        influencerProfileUrl = influencerProfileUrl,
        amIFollowing = amIFollowing,
        caption = caption,
        coverImageWidth = coverImageWidth,
        coverImageHeight = coverImageHeight,
        coverImageAspectRatio = coverImageAspectRatio,
        coverImageUri = coverImageUri,
        sortDate = sortDate,
        feedType = feedType ?: throw Util.missingProperty("feedType", "feedType",
            reader),
        likedBy = likedBy,
        latestLikeByFriendName = latestLikeByFriendName,
        latestShareByFriendName = latestShareByFriendName,
        latestLikeByFriendId = latestLikeByFriendId,
        commentsCount = commentsCount,
        latestCommentByFriendId = latestCommentByFriendId,
        latestCommentByFriendName = latestCommentByFriendName,
        commented = commented,
    )
  }

  /**
   * Writes every property under the same names and in the same order as the options table. Whether
   * null fields appear as "key": null or are left out depends on the writer's serializeNulls
   * setting, not on this method.
   */
  override fun toJson(writer: JsonWriter, value: FeedItemDto?) {
    if (value == null) {
      // A null item cannot be written directly; wrapping the adapter with nullSafe() writes a JSON
      // null instead of reaching this throw.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key order below follows the options table. JSON readers do not depend on key order, but
    // keeping the two in step makes it easy to check that reading and writing cover the same keys.
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    // The offer property goes out under "sponsor-offer", which is the same key fromJson reads back
    // into offer.
    writer.name("sponsor-offer")
    nullableSponsorOfferAdapter.toJson(writer, value.offer)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value.date)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value.weight)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("mediaImageUri")
    nullableStringAdapter.toJson(writer, value.mediaImageUri)
    writer.name("mediaVideoCoverImageUri")
    nullableStringAdapter.toJson(writer, value.mediaVideoCoverImageUri)
    writer.name("mediaVideoUriDash")
    nullableStringAdapter.toJson(writer, value.mediaVideoUriDash)
    writer.name("mediaVideoUriHls")
    nullableStringAdapter.toJson(writer, value.mediaVideoUriHls)
    writer.name("mediaVideoKey")
    nullableStringAdapter.toJson(writer, value.mediaVideoKey)
    writer.name("mediaVideoDuration")
    nullableIntAdapter.toJson(writer, value.mediaVideoDuration)
    writer.name("mediaVideoAspectRatio")
    nullableStringAdapter.toJson(writer, value.mediaVideoAspectRatio)
    writer.name("mediaVideoCoverImageHeight")
    nullableIntAdapter.toJson(writer, value.mediaVideoCoverImageHeight)
    writer.name("mediaVideoCoverImageWidth")
    nullableIntAdapter.toJson(writer, value.mediaVideoCoverImageWidth)
    writer.name("externalLink")
    nullableStringAdapter.toJson(writer, value.externalLink)
    writer.name("categoryType")
    nullableTypeAdapter.toJson(writer, value.categoryType)
    writer.name("mediaType")
    nullableMediaTypeAdapter.toJson(writer, value.mediaType)
    writer.name("createdDate")
    nullableDateAdapter.toJson(writer, value.createdDate)
    writer.name("updatedDate")
    nullableDateAdapter.toJson(writer, value.updatedDate)
    writer.name("isLikable")
    nullableBooleanAdapter.toJson(writer, value.isLikable)
    writer.name("isSharable")
    nullableBooleanAdapter.toJson(writer, value.isSharable)
    writer.name("likesCount")
    nullableIntAdapter.toJson(writer, value.likesCount)
    writer.name("sharesCount")
    nullableIntAdapter.toJson(writer, value.sharesCount)
    writer.name("liked")
    nullableBooleanAdapter.toJson(writer, value.liked)
    writer.name("shared")
    nullableBooleanAdapter.toJson(writer, value.shared)
    writer.name("isFullWidth")
    nullableBooleanAdapter.toJson(writer, value.isFullWidth)
    writer.name("mediaWidth")
    nullableIntAdapter.toJson(writer, value.mediaWidth)
    writer.name("mediaHeight")
    nullableIntAdapter.toJson(writer, value.mediaHeight)
    writer.name("mediaAspectRatio")
    nullableStringAdapter.toJson(writer, value.mediaAspectRatio)
    writer.name("createdTimestampEpochInMilliseconds")
    nullableLongAdapter.toJson(writer, value.createdTimestampEpochInMilliseconds)
    writer.name("updatedTimestampEpochInMilliseconds")
    nullableLongAdapter.toJson(writer, value.updatedTimestampEpochInMilliseconds)
    writer.name("creationDateTimestampEpochInMilliseconds")
    nullableLongAdapter.toJson(writer, value.creationDateTimestampEpochInMilliseconds)
    // The key name differs from the property publishDateMilliseconds written on the next line. It
    // matches the key read at index 34, so the value reads back into the same field.
    writer.name("publishDateTimestampEpochInMilliseconds")
    nullableLongAdapter.toJson(writer, value.publishDateMilliseconds)
    writer.name("publishTimestampEpochInMilliseconds")
    nullableLongAdapter.toJson(writer, value.publishTimestampEpochInMilliseconds)
    writer.name("orderTimestampEpochInMilliseconds")
    nullableLongAdapter.toJson(writer, value.orderTimestampEpochInMilliseconds)
    writer.name("friendId")
    nullableStringAdapter.toJson(writer, value.friendId)
    // profilePicture is written as "profilePictureUri", so the round trip through fromJson
    // restores the same field.
    writer.name("profilePictureUri")
    nullableStringAdapter.toJson(writer, value.profilePicture)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("animatedSticker")
    nullableMapOfStringAnyAdapter.toJson(writer, value.animatedSticker)
    writer.name("animatedStickerId")
    nullableStringAdapter.toJson(writer, value.animatedStickerId)
    writer.name("charityLogoUri")
    nullableStringAdapter.toJson(writer, value.charityLogoUri)
    writer.name("brandLogoUri")
    nullableStringAdapter.toJson(writer, value.brandLogoUri)
    writer.name("celebrated")
    nullableBooleanAdapter.toJson(writer, value.celebrated)
    writer.name("thanked")
    nullableBooleanAdapter.toJson(writer, value.thanked)
    writer.name("campaignId")
    nullableStringAdapter.toJson(writer, value.campaignId)
    writer.name("sponsorshipId")
    nullableStringAdapter.toJson(writer, value.sponsorshipId)
    writer.name("sponsorshipSetId")
    nullableStringAdapter.toJson(writer, value.sponsorshipSetId)
    writer.name("brandName")
    nullableStringAdapter.toJson(writer, value.brandName)
    writer.name("brandInfo")
    nullableStringAdapter.toJson(writer, value.brandInfo)
    writer.name("coverTileUri")
    nullableStringAdapter.toJson(writer, value.coverTileUri)
    writer.name("ctaImageUri")
    nullableStringAdapter.toJson(writer, value.ctaImageUri)
    writer.name("videoUriDash")
    nullableStringAdapter.toJson(writer, value.videoUriDash)
    writer.name("videoUriHls")
    nullableStringAdapter.toJson(writer, value.videoUriHls)
    writer.name("videoLength")
    nullableStringAdapter.toJson(writer, value.videoLength)
    writer.name("brief")
    nullableStringAdapter.toJson(writer, value.brief)
    writer.name("isUniteIncentive")
    nullableBooleanAdapter.toJson(writer, value.isUniteIncentive)
    writer.name("completedCount")
    nullableIntAdapter.toJson(writer, value.completedCount)
    writer.name("questionCount")
    nullableIntAdapter.toJson(writer, value.questionCount)
    writer.name("cashIncentive")
    nullableIncentiveCashAdapter.toJson(writer, value.cashIncentive)
    writer.name("creationDate")
    nullableDateAdapter.toJson(writer, value.creationDate)
    // publishedDate is written under "publishDate", matching index 62 on the read side.
    writer.name("publishDate")
    nullableDateAdapter.toJson(writer, value.publishedDate)
    writer.name("norviTec")
    nullableBooleanAdapter.toJson(writer, value.norviTec)
    writer.name("charityDonationIncentive")
    nullableIncentiveCharityAdapter.toJson(writer, value.charityDonationIncentive)
    writer.name("linkToProductOrDiscountIncentive")
    nullableLinkToProductOrDiscountIncentiveAdapter.toJson(writer,
        value.linkToProductOrDiscountIncentive)
    writer.name("questions")
    nullableListOfQuizQuestionDtoAdapter.toJson(writer, value.questions)
    writer.name("status")
    nullableStatusAdapter.toJson(writer, value.status)
    writer.name("influencerId")
    nullableStringAdapter.toJson(writer, value.influencerId)
    writer.name("influencerUsername")
    nullableStringAdapter.toJson(writer, value.influencerUsername)
    writer.name("influencerProfileUrl")
    nullableStringAdapter.toJson(writer, value.influencerProfileUrl)
    writer.name("amIFollowing")
    nullableBooleanAdapter.toJson(writer, value.amIFollowing)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value.caption)
    writer.name("coverImageWidth")
    nullableStringAdapter.toJson(writer, value.coverImageWidth)
    writer.name("coverImageHeight")
    nullableStringAdapter.toJson(writer, value.coverImageHeight)
    writer.name("coverImageAspectRatio")
    nullableStringAdapter.toJson(writer, value.coverImageAspectRatio)
    writer.name("coverImageUri")
    nullableStringAdapter.toJson(writer, value.coverImageUri)
    writer.name("sortDate")
    nullableDateAdapter.toJson(writer, value.sortDate)
    writer.name("feedType")
    // feedType is non-null on FeedItemDto, so this always writes a value. That keeps written
    // output readable by fromJson, which rejects a missing or null feedType.
    feedTypeAdapter.toJson(writer, value.feedType)
    writer.name("likedBy")
    nullableStringAdapter.toJson(writer, value.likedBy)
    writer.name("latestLikeByFriendName")
    nullableStringAdapter.toJson(writer, value.latestLikeByFriendName)
    writer.name("latestShareByFriendName")
    nullableStringAdapter.toJson(writer, value.latestShareByFriendName)
    writer.name("latestLikeByFriendId")
    nullableStringAdapter.toJson(writer, value.latestLikeByFriendId)
    writer.name("commentsCount")
    nullableIntAdapter.toJson(writer, value.commentsCount)
    writer.name("latestCommentByFriendId")
    nullableStringAdapter.toJson(writer, value.latestCommentByFriendId)
    writer.name("latestCommentByFriendName")
    nullableStringAdapter.toJson(writer, value.latestCommentByFriendName)
    writer.name("commented")
    nullableBooleanAdapter.toJson(writer, value.commented)
    // Closes the object that beginObject opened. Every name above is followed by exactly one
    // value, so the writer's nesting stays balanced.
    writer.endObject()
  }
}
