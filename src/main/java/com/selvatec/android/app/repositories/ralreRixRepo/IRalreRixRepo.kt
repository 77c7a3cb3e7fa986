/*
 * Declares the operations on flow posts: paged feeds for profiles, hashtags and replies, social
 * data, like and repost toggles, uploads, replies, translation, deletion and sharing. Most calls
 * return a Flow of Resource, so the caller collects each result as it arrives. A few suspend and
 * return a plain value or nothing instead. Feed reads take a continuationToken string that the
 * caller passes in for each page.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ralreRix.RalreRixCreationResponseDTO
import com.selvatec.android.data.ralreRix.RalreRixFeedCache
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import com.selvatec.android.data.ralreRix.FlowPostsIds
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.data.ralreRix.RalreRixSocialDataDto
import com.selvatec.android.data.ralreRix.RalreRixTranslationResponseDTO
import com.selvatec.android.data.ralreRix.RepostedRalreRixDto
import com.selvatec.android.data.ralreRix.SingleRalreRixAndParentDto
import com.selvatec.android.data.ralreRix.SingleRalreRixFeedDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface IRalreRixRepo {

    suspend fun getRalreRixOtherProfile(continuationToken: String, profileCitizenId: String): RalreRixFeedDto

    suspend fun getFlowsHashtag(continuationToken: String, keyword: String): RalreRixFeedDto

    /**
     * Unlike getRalreRixOtherProfile, this returns a Flow of a nullable RalreRixFeedCache and also
     * takes a NetworkPolicy.
     */
    suspend fun getRalreRixOnProfileWithCache(
        continuationToken: String,
        profileCitizenId: String,
        policy: NetworkPolicy
    ): Flow<Resource<RalreRixFeedDto>>

    /**
     * The cache to clear is chosen by the CacheKeyScreensEnum value together with the influencer
     * id.
     */
    suspend fun deleteRalreRixFeedOnProfile(influencerId: String, cacheName: CacheKeyScreensEnum)

    suspend fun getSocialDataFlowPostsHttpCall(effectiveIds: List<String>): Flow<RalreRixSocialDataDto?>

    suspend fun likeRalreRix(ralreRixId: String): Flow<Unit?>

    suspend fun unLikeRalreRix(ralreRixId: String): Flow<Unit?>

    suspend fun repostRalreRix(ralreRixId: String): Flow<RepostedRalreRixDto>

    suspend fun unrepostRalreRix(ralreRixId: String): Flow<Unit?>

    suspend fun uploadRalreRix(text:String, mentionUsernames:List<String>, includePreview:Boolean): Flow<RalreRixCreationResponseDTO?>

    suspend fun uploadReplyToRalreRix(parentId:String, text:String, mentionUsernames: List<String>, includePreview: Boolean): Flow<RalreRixCreationResponseDTO>

    suspend fun addAReplyCount(replyId:String): Flow<Unit?>

    suspend fun removeAReplyCount(replyId:String): Flow<Unit?>

    suspend fun getSingleRalreRixReplies(
        flowId: String,
        continuationToken: String
    ): Flow<SingleRalreRixFeedDto>

    suspend fun getSingleRalreRix(flowId:String) : Flow<SingleRalreRixAndParentDto>

    /**
     * Takes a list of FlowPostsIds and a map from influencer keys to nullable strings, yet emits a
     * single nullable SocialInfo rather than a list.
     */
    suspend fun getLocallyOrHttpSocialDataOfFlowPosts(
        ralreRixIds: List<FlowPostsIds>,
        influencerIds: Map<String, String>
    ): Flow<List<RalreRixSocialDataEntity>>

    suspend fun getRalreRixTranslation(effectiveId:String, targetLanguage:String): Flow<RalreRixTranslationResponseDTO?>

    suspend fun deleteMyRalreRix(ralreRixId: String)

    suspend fun deleteSocialDataFlowPosts(ralreRixId : List<String>)

    suspend fun deleteSocialDataOfRalreRix(ralreRixId: String)

    /**
     * Unlike the like and repost calls, this Flow is not wrapped in Resource, so a failure is not
     * reported as a Resource value.
     */
    suspend fun shareRalreRix(ralreRixId: String) : Flow<Unit?>

    /**
     * Returns the nullable cache object directly rather than through a Flow; onlyCached is passed
     * straight through to the implementation.
     */
    suspend fun fetchItemsAndConvert(continuationToken: String, onlyCached: Boolean): RalreRixFeedCache

    suspend fun editRalreRixCaption(
        ralreRixId: String,
        text: String,
        mentionUsernames: List<String>,
        includePreview: Boolean
    ): RalreRixCreationResponseDTO?
}
