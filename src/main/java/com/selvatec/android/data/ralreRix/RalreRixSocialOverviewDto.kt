/*
 * Carries the social counts and flags of a post as read from JSON, all nullable, and maps them to
 * a RalreRixSocialDataEntity.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity

@JsonClass(generateAdapter = true)
data class RalreRixSocialOverviewDto(
    @Json(name = "id") val id: String?,
    @Json(name = "repliesCount") val repliesCount: Long?,
    @Json(name = "likesCount") val likesCount: Long?,
    @Json(name = "sharesCount") val sharesCount: Long?,
    @Json(name = "repostCount") val repostCount: Long?,
    @Json(name = "isLiked") val isLiked: Boolean?,
    @Json(name = "isShared") val isShared: Boolean?,
    @Json(name = "isReposted") val isReposted: Boolean?,
    @Json(name = "viewsCount") val viewsCount: Long?
) {
    /**
     * Null counts become 0 and null flags become false, but viewsCount stays nullable. For
     * example, a null likesCount with isLiked true gives likes 0 and liked true. The caller
     * supplies the three ids.
     */
    fun convertToRalreRixSocialDataEntity(
        ralreRixId: String,
        originalPostId: String,
        influencerId: String
    ): RalreRixSocialDataEntity {
        // The arguments are positional, so their order must match the entity constructor: here
        // sharesCount comes before repliesCount, and isShared before isLiked. The last argument
        // stamps the entity with the current wall-clock time in milliseconds.
        return RalreRixSocialDataEntity(
            ralreRixId,
            originalPostId,
            likesCount ?: 0L,
            sharesCount ?: 0L,
            repliesCount ?: 0L,
            repostCount ?: 0L,
            isShared ?: false,
            isLiked ?: false,
            isReposted ?: false,
            viewsCount,
            influencerId,
            System.currentTimeMillis()
        )
    }
}
