/*
 * Keeps per-post social data in a local DAO-backed cache and refreshes it from the user API client
 * when an entry is missing or expired. Reads return DAO flows whose mapping step can trigger a
 * network fetch; the fetched DTO is converted and written back through the DAO, so callers see it
 * only through the DAO flow. Count, like, share, follow and delete operations go straight to the
 * DAO.
 */
package com.selvatec.android.app.repositories.socialDataFeed

import com.selvatec.android.app.db.daos.normalFeed.FeedSocialDataDao
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SocialDataImpl(
    private val dao: FeedSocialDataDao,
    private var apiInteractor: ApiInteractor
) : ISocialDataRepository {

    /**
     * The flow is cold, so the insert happens only when a caller collects the returned flow.
     */
    override suspend fun addSocialData(item: FeedSocialDataDomainEntity): Flow<Unit> = flow {
        dao.insertSocialDataItem(item)
        emit(Unit)
    }

    override suspend fun getSocialData(postId: String, influencerId: String) =
        dao.getSocialDataFeed(postId).map { it.firstOrNull() }.distinctUntilChanged().map {
            // The fetch suspends inside map, so this emission waits for it, and its result is
            // dropped; the mapped value is the cached entity as read, possibly null.
            if (it == null || it.isExpired()) getSocialDataOfPostNetworkFeed(postId, influencerId)
            it
        }

    override suspend fun addCommentCountOnSocialDataFeed(postId: String) {
        // The collect below is what runs this cold flow, and the empty catch keeps a DAO failure
        // from reaching the caller.
        flow {
            dao.addCountOfComments(postId)
            emit(Unit)
        }.catch {
        }.collect {}
    }

    override suspend fun removeCommentCountOnSocialDataFeed(postId: String) {
        flow {
            dao.removeCountOfComments(postId)
            emit(Unit)
        }.catch {
        }.collect {}
    }

    override suspend fun getSocialDataOfPostNetworkFeed(postId: String, influencerId: String) {
        // The API response is emitted once, and a failed request ends up in the catch, so collect
        // never sees it.
        flow {
            emit(
                apiInteractor.userApiClient.getSocialDataFeed(
                    ApiVersions.SOCIAL_DATA_FEED.version,
                    postId
                )
            )
        }.catch {
            // On a failed request an empty entry is built for the post; a stored one keeps its counts
            if (dao.getSocialDataFeed(postId).first().isEmpty()) addSocialData(
                FeedSocialDataDomainEntity(
                    postId,
                    "",
                    0,
                    0,
                    0,
                    false,
                    false,
                    false,
                    false
                )
            ).collect {}
        }.collect {
            // A null response skips the insert; a failing conversion or insert is swallowed by the
            // inner catch.
            flow<Unit> {
                if (it != null) {
                    dao.insertSocialDataItem(
                        it.convertFeedSocialDataDtoToFeedSocialDataDomainEntity(
                            postId,
                            influencerId
                        )
                    )
                    emit(Unit)
                }
            }.catch { }.collect {}
        }
    }

    override suspend fun getSocialDataAndDeletingTheDataFromCache(
        postId: String,
        influencerId: String
    ) =
        dao.deleteAPostFromSocialData(postId).run {
            dao.getSocialDataFeed(postId).map { it.firstOrNull() }.map {
                if (it == null || it.isExpired()) getSocialDataOfPostNetworkFeed(
                    postId,
                    influencerId
                )
                it
            }
        }

    override suspend fun requestIfIsNullOrExpired(
        postId: String,
        influencerId: String
    ) = dao.getSocialDataFeed(postId).first().firstOrNull().run {
        if (this == null || this.isExpired()) getSocialDataOfPostNetworkFeed(
            postId,
            influencerId
        ) else Unit
    }

    override suspend fun deleteSomePostsOfSocialDataFeed(postsIds: List<String>) {
        dao.deleteSomePostsOfSocialData(postsIds)
    }

    override suspend fun deleteAPostFromSocialData(postId: String) {
        dao.deleteAPostFromSocialData(postId)
    }

    override suspend fun updateDidLike(postId: String) {
        dao.updateDidLike(postId)
    }

    override suspend fun updateDidUnlike(postId: String) {
        dao.updateDidUnlike(postId)
    }

    override suspend fun updateDidShare(postId: String) {
        dao.updateDidShare(postId)
    }

    override suspend fun updateDidFollow(
        influencerId: String,
        newDidFollow: Int,
        newShowFollowingButton: Int
    ) {
        dao.updateDidFollow(influencerId, newDidFollow, newShowFollowingButton)
    }

    override suspend fun deleteAllDataFromSocialDataFeed() {
        flow {
            dao.deleteAllSocialData()
            emit(Unit)
        }.catch {
        }.collect {}
    }

}
