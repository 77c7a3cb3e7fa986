/*
 * Converts between JSON objects and SocialMediaAccount with Moshi. The nested userInfo object and
 * the platform enum are handed to adapters from the same Moshi instance. fromJson gathers each key
 * into a nullable local and builds the account only after endObject. socialMediaType, userInfo,
 * accessToken and isExpired are required, while accessTokenSecret and pageId may be absent or
 * null. toJson writes all six keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialMediaAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<SocialMediaAccount>() {
    /**
     * Indices 0 to 5 returned by selectName follow this order and must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("socialMediaType",
        "userInfo", "accessToken", "accessTokenSecret", "pageId", "isExpired")

    private val socialMediaTypeAdapter: JsonAdapter<SocialMediaType> =
        moshi.adapter(SocialMediaType::class.java, emptySet(), "socialMediaType")

    private val socialAccountUserInfoDtoAdapter: JsonAdapter<SocialAccountUserInfoDto> =
        moshi.adapter(SocialAccountUserInfoDto::class.java, emptySet(), "userInfo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessTokenSecret")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isExpired")

    override fun fromJson(reader: JsonReader): SocialMediaAccount {
        reader.beginObject()
        var socialMediaType: SocialMediaType? = null
        var userInfo: SocialAccountUserInfoDto? = null
        var accessToken: String? = null
        var accessTokenSecret: String? = null
        var pageId: String? = null
        var isExpired: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // socialMediaTypeAdapter comes from Moshi, so JSON strings are matched against
                    // the @Json names in SocialMediaType, such as "twitter", not through
                    // SocialMediaType.from.
                    socialMediaType = socialMediaTypeAdapter.fromJson(reader)
                            ?: throw unexpectedNull("socialMediaType", "socialMediaType",
                                reader)
                }
                1 -> {
                    // Any exception raised while reading the nested object propagates out of this
                    // call and aborts the whole account.
                    userInfo = socialAccountUserInfoDtoAdapter.fromJson(reader)
                            ?: throw unexpectedNull("userInfo", "userInfo", reader)
                }
                2 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken",
                        "accessToken", reader)
                }
                // accessTokenSecret and pageId stay null whether the key is missing or its value
                // is JSON null.
                3 -> accessTokenSecret = nullableStringAdapter.fromJson(reader)
                4 -> pageId = nullableStringAdapter.fromJson(reader)
                5 -> {
                    // As with the other required fields, an explicit null fails at this key,
                    // whereas an absent isExpired fails only at the missingProperty check after
                    // the object closes.
                    isExpired = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isExpired", "isExpired", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example:
        // {"socialMediaType":"facebook","userInfo":{"userId":"u"},"accessToken":"t","isExpired":false}
        // yields an account whose accessTokenSecret and pageId are null; dropping "accessToken"
        // instead throws from missingProperty for that field.
        return SocialMediaAccount(
            socialMediaType = socialMediaType ?: throw
            missingProperty("socialMediaType", "socialMediaType", reader),
            userInfo = userInfo ?: throw missingProperty("userInfo", "userInfo",
                reader),
            accessToken = accessToken ?: throw missingProperty("accessToken", "accessToken", reader),
            accessTokenSecret = accessTokenSecret,
            pageId = pageId,
            isExpired = isExpired ?: throw missingProperty("isExpired",
                "isExpired", reader)
        )
    }

    /**
     * value_ must be non-null, and the keys always come out in the same order as the fields are
     * declared.
     */
    override fun toJson(writer: JsonWriter, value_: SocialMediaAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("socialMediaType")
        socialMediaTypeAdapter.toJson(writer, value_.socialMediaType)

        writer.name("userInfo")
        socialAccountUserInfoDtoAdapter.toJson(writer, value_.userInfo)

        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)

        writer.name("accessTokenSecret")
        nullableStringAdapter.toJson(writer, value_.accessTokenSecret)

        writer.name("pageId")
        nullableStringAdapter.toJson(writer, value_.pageId)

        writer.name("isExpired")
        booleanAdapter.toJson(writer, value_.isExpired)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"SocialMediaAccount"})"
}
