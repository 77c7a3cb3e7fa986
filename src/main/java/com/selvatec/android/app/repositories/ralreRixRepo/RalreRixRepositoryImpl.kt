/*
 * Flow-post repository that joins the user API client, the DAOs for the main feed, per-post social
 * data and cache keys, and a cache-or-source service used for profile feeds. Most network calls
 * are wrapped in cold flows that do nothing until collected and then emit one value. Like, unlike,
 * repost and unrepost reverse the local social-data row in their catch blocks and then rethrow, so
 * callers are expected to change the local row first and then collect. Social data for a list of
 * posts is streamed from the local table and topped up from the API for posts that have no stored
 * row yet.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ralreRix.FlowGetPostDetailShareBaseResponse
import com.selvatec.android.data.ralreRix.RalreRixBody
import com.selvatec.android.data.ralreRix.RalreRixCreationDto
import com.selvatec.android.data.ralreRix.RalreRixCreationResponseDTO
import com.selvatec.android.data.ralreRix.RalreRixFeedCache
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import com.selvatec.android.data.ralreRix.RalreRixReplyDto
import com.selvatec.android.data.ralreRix.RalreRixSocialDataDto
import com.selvatec.android.data.ralreRix.RalreRixTranslationDTO
import com.selvatec.android.data.ralreRix.RalreRixTranslationResponseDTO
import com.selvatec.android.data.ralreRix.FlowPostsIds
import com.selvatec.android.data.ralreRix.RepostedRalreRixDto
import com.selvatec.android.data.ralreRix.SingleRalreRixAndParentDto
import com.selvatec.android.data.ralreRix.SingleRalreRixFeedDto
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Holds no feed state of its own: every read goes to a DAO or to a fresh client from
 * apiInteractor, so calls can be made in any order.
 */
class RalreRixRepositoryImpl(
    internal var apiInteractor: ApiInteractor,
    private var ralreRixDao: RalreRixFeedDao,
    private var ralreRixFeedService: RalreRixFeedServiceImpl,
    private val cacheKeyDao: CacheKeyDao,
    internal val ralreRixSocialDataDao: RalreRixSocialDataDao
) : IRalreRixRepo {

    internal var isLoading = false


    /**
     * cachedFeed is the first emission of the stored feed, or null if that flow completes without
     * one. The stored page is returned only when onlyCached is set and at least one row exists;
     * rows sharing a flowId collapse to the first, so 3 rows with flowIds a, a, b give 2 items,
     * and the caller's token is passed back unchanged. In every other case the network page is
     * fetched.
     */
    override suspend fun fetchItemsAndConvert(
        continuationToken: String,
        onlyCached: Boolean
    ): RalreRixFeedCache {
        val cachedFeed = ralreRixDao.getRalreRixFeedWithSocial().firstOrNull()
        if (onlyCached && !cachedFeed.isNullOrEmpty()) {
            return RalreRixFeedCache(
                continuationToken,
                cachedFeed.map { it.ralreRixFeedItems }.distinctBy { it.flowId }
            )
        }
        return fetchFromApiAndSaveToCache(continuationToken)
    }

    /**
     * Any failure ends in the last catch, whether the request throws or the posts list is null and
     * the !! throws. It yields an empty page that keeps the caller's token, so paging can be
     * retried from the same point. A null token from the server becomes an empty string.
     */
    private suspend fun fetchFromApiAndSaveToCache(continuationToken: String): RalreRixFeedCache =
        flow { emit(getRalreRixMainFeed(continuationToken)) }
            .catch { error -> throw error }
            .map { robj ->
                val items = robj.feedItems!!.map { it.convertToRalreRixMainFeedEntity() }
                savePageOfFeedToCacheOrdered(items)
                RalreRixFeedCache(robj.continuationToken.orEmpty(), items)
            }
            .catch { emit(RalreRixFeedCache(continuationToken, emptyList())) }
            .first()


    /**
     * The token may be null here.
     */
    private suspend fun getRalreRixMainFeed(continuationToken: String): RalreRixFeedDto =
        apiInteractor.userApiClient.getRalreRixOnMainFeed(
            ApiVersions.FLOW_POST_MAIN_FEED.version, continuationToken
        )

    /**
     * The single Unit is emitted only after the request returns without throwing. On failure the
     * catch below runs its local reversal first and then rethrows, so the collector still sees the
     * error.
     */
    override suspend fun likeRalreRix(ralreRixId: String): Flow<Unit?> =
        flow {
            apiInteractor.userApiClient.likeRalreRix(
                ApiVersions.LIKE_FLOW_POST.version,
                RalreRixBody(ralreRixId)
            ).also {
                emit(Unit)
            }
        }.catch {
            // undo the local like when the request fails
            ralreRixSocialDataDao.unlikePost(ralreRixId)
            throw it
        }

    /**
     * Mirror of likeRalreRix: the catch re-applies the like, because the caller is expected to
     * have removed it locally already.
     */
    override suspend fun unLikeRalreRix(ralreRixId: String): Flow<Unit?> =
        flow {
            apiInteractor.userApiClient
                .unLikeRalreRix(ApiVersions.UNLIKE_FLOW_POST.version, ralreRixId).also {
                    emit(Unit)
                }
        }.catch {
            // restore the local like when the request fails
            ralreRixSocialDataDao.likePost(ralreRixId)
            throw it
        }

    /**
     * The flow's element type is whatever repostRalreRix returns, and that response is passed
     * through to the collector unchanged.
     */
    override suspend fun repostRalreRix(ralreRixId: String): Flow<RepostedRalreRixDto> =
        flow {
            apiInteractor.userApiClient.repostRalreRix(
                ApiVersions.REPOST_FLOW_POST.version,
                RalreRixBody(ralreRixId)
            ).also {
                emit(it)
            }
        }.catch {
            // undo the local repost when the request fails
            ralreRixSocialDataDao.unrepostPost(ralreRixId)
            throw it
        }

    /**
     * Same pattern as unLikeRalreRix, with the repost restored locally if the request throws.
     */
    override suspend fun unrepostRalreRix(ralreRixId: String): Flow<Unit?> = flow {
        apiInteractor.userApiClient
            .unrepostRalreRix(ApiVersions.UNREPOST_FLOW_POST.version, ralreRixId).also {
                emit(Unit)
            }
    }.catch {
        // restore the local repost when the request fails
        ralreRixSocialDataDao.repostPost(ralreRixId)
        throw it
    }

    /**
     * The local share is recorded as soon as this function is called, before the returned flow is
     * collected. There is no rollback if the request later fails.
     */
    override suspend fun shareRalreRix(ralreRixId: String): Flow<Unit?> {

        ralreRixSocialDataDao.shareRalreRix(ralreRixId)

        return shareRalreRixFlow(ralreRixId)
    }

    /**
     * There is no catch here, so request errors reach the collector as they are.
     */
    override suspend fun uploadRalreRix(
        text: String,
        mentionUsernames: List<String>,
        includePreview: Boolean
    ): Flow<RalreRixCreationResponseDTO?> =
        flow {
            apiInteractor.userApiClient.createRalreRix(
                ApiVersions.FLOW_POST_CREATION.version,
                RalreRixCreationDto(text, mentionUsernames, includePreview)
            ).also {
                emit(it)
            }
        }

    override suspend fun getSingleRalreRix(flowId: String): Flow<SingleRalreRixAndParentDto> = flow {
        apiInteractor.userApiClient.getSingleRalreRix(
            ApiVersions.SINGLE_FLOW_POST.version,
            flowId
        ).also {
            emit(it)
        }
    }


    override suspend fun getSingleRalreRixReplies(flowId: String,continuationToken: String ): Flow<SingleRalreRixFeedDto> =
        flow {
            apiInteractor.userApiClient.getSingleRalreRixReplies(
                ApiVersions.SINGLE_FLOW_POST_REPLIES.version,flowId, continuationToken
            ).also {
                emit(it)
            }
        }

    override suspend fun uploadReplyToRalreRix(
        parentId: String,
        text: String,
        mentionUsernames: List<String>,
        includePreview: Boolean
    ): Flow<RalreRixCreationResponseDTO>  = flow {
        apiInteractor.userApiClient.replyToRalreRix(
            ApiVersions.FLOW_POST_REPLY_CREATION.version,
            RalreRixReplyDto(parentId, text, mentionUsernames, includePreview)
        ).also { emit(it) }
    }

    /**
     * Unlike most methods here, this is a plain suspend call that returns the response directly
     * instead of a flow. It reuses the creation DTO for the edited text.
     */
    override suspend fun editRalreRixCaption(
        ralreRixId: String,
        text: String,
        mentionUsernames: List<String>,
        includePreview: Boolean
    ): RalreRixCreationResponseDTO =
        apiInteractor.userApiClient.editRalreRixCaption(
            ApiVersions.EDIT_FLOW_POST_CAPTION.version,
            ralreRixId,
            RalreRixCreationDto(text, mentionUsernames, includePreview)
        )


    override suspend fun deleteMyRalreRix(ralreRixId: String) {
        apiInteractor.userApiClient
            .deleteMyRalreRix(ApiVersions.DELETE_MY_FLOW_POST.version, ralreRixId)
    }

    override suspend fun deleteRalreRixFeedOnProfile(
        influencerId: String,
        cacheName: CacheKeyScreensEnum
    ) {
        // The key is the screen value's string form followed directly by the influencer id, with
        // no separator.
        cacheKeyDao.deleteCacheKeyItems("${cacheName}${influencerId}")
    }

    override suspend fun deleteSocialDataFlowPosts(ralreRixId: List<String>) {
        ralreRixSocialDataDao.deleteSomeSocialDataItems(ralreRixId)
    }

    override suspend fun deleteSocialDataOfRalreRix(ralreRixId: String) {
        ralreRixSocialDataDao.deleteSingleSocialDataItem(ralreRixId)
    }


    /**
     * The cache key joins screen, profile id, API version and token, so each page of each profile
     * is stored on its own for half an hour. The key starts with the same screen-plus-id string
     * that deleteRalreRixFeedOnProfile builds. The lambda is the source call only; policy decides
     * whether the cache or the lambda is used.
     */
    override suspend fun getRalreRixOnProfileWithCache(
        continuationToken: String,
        profileCitizenId: String,
        policy: NetworkPolicy
    ): Flow<Resource<RalreRixFeedDto>> =
        ralreRixFeedService.fetchFromCacheOrSource(
            "${CacheKeyScreensEnum.RalreRixMyProfile}${profileCitizenId}${ApiVersions.PROFILE_FLOW_POST.version}${continuationToken}",
            Durations.halfHour,
            {
                apiInteractor.userApiClient.getRalreRixOnProfile(
                    ApiVersions.PROFILE_FLOW_POST.version, profileCitizenId, continuationToken
                )
            },
            policy
        )

    /**
     * Same endpoint as the cached profile feed, but it always goes to the network and returns the
     * DTO directly.
     */
    override suspend fun getRalreRixOtherProfile(
        continuationToken: String,
        profileCitizenId: String
    ): RalreRixFeedDto =
        apiInteractor.userApiClient.getRalreRixOnProfile(
            ApiVersions.PROFILE_FLOW_POST.version, profileCitizenId, continuationToken
        )

    override suspend fun getFlowsHashtag(continuationToken: String, keyword: String): RalreRixFeedDto =
    apiInteractor.userApiClient.getHashtagFlows(ApiVersions.HASHTAG_FLOW.version,keyword,continuationToken)


    override suspend fun getRalreRixTranslation(
        effectiveId: String,
        targetLanguage: String
    ): Flow<RalreRixTranslationResponseDTO?> = flow {
        apiInteractor.userApiClient.getRalreRixTranslation(
            ApiVersions.GET_FLOW_POST_TRANSLATION.version,
            RalreRixTranslationDTO(effectiveId, targetLanguage)
        ).also {
            emit(it)
        }
    }

    /**
     * Appends a page to the stored feed and renumbers everything. Stored rows are deduplicated by
     * flowId and then followed by the new page. For example, 2 stored rows plus 3 new items get
     * indices 0 to 4, each with isCached set to false, before saveFeedAndRemoveOld writes them.
     */
    private suspend fun savePageOfFeedToCacheOrdered(
        convertedItems: List<RalreRixMainFeedEntity>
    ) {

        val previousPageItems =
            ralreRixDao.getRalreRixFeedWithSocial().firstOrNull()
                ?.map { it.ralreRixFeedItems }
                ?.distinctBy { it.flowId }
                ?.toMutableList() ?: mutableListOf()

        previousPageItems.addAll(convertedItems)

        val updatedIndices = previousPageItems.mapIndexed { index, pageItem ->

            pageItem.copy(orderIndex = index)


        }.toMutableList()
        ralreRixDao.saveFeedAndRemoveOld(updatedIndices)


    }

    override suspend fun getSocialDataFlowPostsHttpCall(effectiveIds: List<String>): Flow<RalreRixSocialDataDto?> =
        flow {

            // Duplicate ids are removed before the request, so each post is asked for once.
            apiInteractor.userApiClient.getSocialDataOfRalreRix(
                ApiVersions.SOCIAL_DATA_FLOW_POST.version,
                effectiveIds.distinct()
            ).also {
                emit(it)
            }
        }

    /**
     * Returns one entity per post that has both a social record and an influencer id. If the
     * request throws, it returns a zeroed entity for every post instead.
     */
    internal suspend fun getSocialDataRalreRixHttpCall(
        flowPostsIds: List<FlowPostsIds>,
        influencerIds: Map<String, String>
    ): List<RalreRixSocialDataEntity> =
        try {
            // reposts are looked up by their original post
            val effectiveIds = flowPostsIds.map { ids ->
                ids.originalPostId.ifEmpty { ids.ralreRixId }
            }.distinct()

            val socialData = getSocialDataFlowPostsHttpCall(effectiveIds).first()

            // Both the social record and the influencer id are matched by the effective id. Entries
            // missing either one are dropped by mapNotNull rather than filled with defaults.
            flowPostsIds.mapNotNull { ids ->
                val effectiveId = ids.originalPostId.ifEmpty { ids.ralreRixId }
                val influencerId = influencerIds[effectiveId]
                val socialOverview =
                    socialData?.posts?.find { it?.id == effectiveId }
                if (socialOverview != null && influencerId != null) {
                    socialOverview.convertToRalreRixSocialDataEntity(
                        ids.ralreRixId,
                        socialOverview.id ?: "",
                        influencerId
                    )
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // fall back to empty social data when the request fails
            flowPostsIds.map { ralreRix ->
                RalreRixSocialDataEntity(
                    id = ralreRix.ralreRixId,
                    originalPostId = ralreRix.originalPostId,
                    countOfLikes = 0,
                    countOfShares = 0,
                    countOfReplies = 0,
                    countOfReposts = 0,
                    didShare = false,
                    didLike = false,
                    didRepost = false,
                    viewsCount = 0,
                    influencerId = influencerIds[ralreRix.ralreRixId] ?: "",
                    savedTimeSpanInMillis = System.currentTimeMillis()
                )
            }
        }


    /**
     * Re-runs for each distinct list the local table emits. Given ids A, B and C with only A
     * stored, B and C are requested from the API and appended after the stored rows. The fetched
     * rows are not written to the table by this method, so a later emission with the same gaps
     * requests them again.
     */
    override suspend fun getLocallyOrHttpSocialDataOfFlowPosts(
        ralreRixIds: List<FlowPostsIds>,
        influencerIds: Map<String, String>
    ): Flow<List<RalreRixSocialDataEntity>> =

        ralreRixSocialDataDao.getSocialDataRalreRixFeed(ralreRixIds.map { it.ralreRixId })
            .distinctUntilChanged()
            .map { dbList ->
                // posts without local social data are requested from the api
                val missingIds = ralreRixIds
                    .filterNot { ids -> dbList.any { it.id == ids.ralreRixId } }

                if (missingIds.isEmpty()) {
                    dbList
                } else {
                    dbList + getSocialDataRalreRixHttpCall(missingIds, influencerIds)
                }
            }




    /**
     * The count changes only when the flow is collected, not when this function is called. Unit is
     * emitted after the DAO call returns.
     */
    override suspend fun addAReplyCount(replyId: String): Flow<Unit?> = flow {
       ralreRixSocialDataDao.addOneReplyCount(replyId)
        emit(Unit)
    }

    /**
     * Same as addAReplyCount, but the DAO call lowers the count.
     */
    override suspend fun removeAReplyCount(replyId: String): Flow<Unit?> =
        flow {
            ralreRixSocialDataDao.removeOneReplyCount(replyId)
            emit(Unit)
        }
}
