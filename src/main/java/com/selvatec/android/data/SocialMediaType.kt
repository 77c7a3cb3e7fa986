/*
 * Lists the supported social platforms; Moshi maps them by the lowercase @Json names, while from
 * matches the enum names ignoring case.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

enum class SocialMediaType {
    @Json(name = "unknown") UNKNOWN,
    @Json(name = "facebook") FACEBOOK,
    @Json(name = "instagram") INSTAGRAM,
    @Json(name = "twitter") TWITTER,
    @Json(name = "youtube") YOUTUBE,
    @Json(name = "triller") TRILLER;

    companion object {

        /**
         * Example: "YouTube" returns YOUTUBE, while "tiktok" matches no constant and throws
         * IllegalArgumentException.
         */
        fun from(search: String): SocialMediaType {
            return values().find { it.name.equals(search, ignoreCase = true) }
                ?: throw IllegalArgumentException("No SocialMediaType with value $search")
        }
    }
}
