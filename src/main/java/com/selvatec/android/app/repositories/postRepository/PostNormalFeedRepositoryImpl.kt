/*
 * Records a user's follow, unfollow, share, like and unlike actions by calling the remote user API
 * first and, only when that call returns without throwing, updating the local social data through
 * ISocialDataRepository and clearing the matching cached entries. Each step is wrapped in a cold
 * Kotlin flow that runs only when collected, and a catch placed after the API step swallows or
 * reports its failure so the local steps after it are skipped. Local updates run inside the outer
 * collect block, so the outer catch does not cover them.
 */
package com.selvatec.android.app.repositories.postRepository

import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CreatorsContentIdDto
import com.selvatec.android.data.eightSocial.DtoFollowDetails

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Holds no mutable state of its own; every method runs against the injected API client, social
 * repository and cache-key DAO.
 */
class PostNormalFeedRepositoryImpl(
    val httpClient: ApiInteractor, private val repo: ISocialDataRepository,
    private val cacheKeyDao: CacheKeyDao
) : IPostRepository {
    override suspend fun deleteSocialDataFeedOfAPost(postId: String) {
        // Any exception from the repository is swallowed by the empty catch, so callers never
        // learn whether the delete succeeded.
        flow<Unit> {
            repo.deleteAPostFromSocialData(postId)
            emit(Unit)
        }.catch {}
            .collect {}
    }

    override suspend fun didFollowOrUnfollow(
        userId: String,
        modelId: String,
        newDidFollow: Boolean,
        onErrorAction: (String?) -> Unit,
        action: () -> Unit
    ) {
        // Both branches report API failures through onErrorAction; action runs only on success.
        if (newDidFollow) {
            flow<DtoFollowDetails> {
                val result = httpClient.userApiClient.followCoroutine(
                    version = ApiVersions.FOLLOW.version,
                    citizenId = userId
                )
                emit(result)

            }.catch {
                onErrorAction.invoke(it.message)
            }.collect {
                // The social overview cache is invalidated only after the API call succeeds and
                // before the local row is updated.
                Interactors.preferencesCache.invalidateCacheMySocialOverview()
                flow<Unit> {
                    repo.updateDidFollow(userId, 1, 1)
                    emit(Unit)
                }.collect {
                    // action runs only after both the API call and the local updateDidFollow have
                    // completed.
                    action.invoke()
                }
            }
        } else {
            flow<Unit> {
                httpClient.userApiClient.unfollowCoroutine(userId)
                emit(Unit)
            }.catch {
                onErrorAction.invoke(it.message)
            }.collect {
                Interactors.preferencesCache.invalidateCacheMySocialOverview()
                flow<Unit> {
                    repo.updateDidFollow(userId, 0, 0)
                    emit(Unit)
                }.collect {
                    action.invoke()
                }
            }
        }
    }

    override suspend fun didShare(userId: String, modelId: String) {
        flow<Unit> {
            httpClient.userApiClient.shareUserContentCoroutine(userId)
            emit(Unit)
        }.catch {

        }.collect {

            // flatMapConcat makes the cache-key delete start only after updateDidShare has
            // emitted, keeping the local update first.
            flow<Unit> {
                repo.updateDidShare(userId)
                emit(Unit)
            }.flatMapConcat {
                flow<Unit> {
                    // For post "42" the key is the string form of
                    // CacheKeyScreensEnum.PostReactions followed by "share42".
                    cacheKeyDao.deleteCacheKeyItems("${CacheKeyScreensEnum.PostReactions}share$userId")
                    emit(Unit)
                }.catch {

                }
            }.collect {

            }
        }
    }

    override suspend fun likePost(modelId: String) {
        flow<Unit> {
            httpClient.userApiClient.likeContent(
                apiVersion = ApiVersions.LIKE_POST.version,
                creatorsContentIdDto = CreatorsContentIdDto(modelId)
            )
            emit(Unit)
        }.catch {

        }.collect {
            flow<Unit> {
                repo.updateDidLike(modelId)
                emit(Unit)
            }.flatMapConcat {
                flow<Unit> {
                    // unLikePost builds this same "like" key, so liking or unliking a post clears
                    // the same cached reactions.
                    cacheKeyDao.deleteCacheKeyItems("${CacheKeyScreensEnum.PostReactions}like$modelId")
                    emit(Unit)
                }.catch {

                }
            }.collect {

            }
        }
    }

    override suspend fun unLikePost(modelId: String) {
        flow<Unit> {
            httpClient.userApiClient.unlikeUserContent(modelId)
            emit(Unit)
        }.catch {

        }.collect {
            flow<Unit> {
                repo.updateDidUnlike(modelId)
                emit(Unit)
            }.flatMapConcat {
                flow<Unit> {
                    // Errors from this delete are swallowed, but an exception from updateDidUnlike
                    // reaches the caller.
                    cacheKeyDao.deleteCacheKeyItems("${CacheKeyScreensEnum.PostReactions}like$modelId")
                    emit(Unit)
                }.catch {

                }
            }.collect {

            }
        }
    }

}
