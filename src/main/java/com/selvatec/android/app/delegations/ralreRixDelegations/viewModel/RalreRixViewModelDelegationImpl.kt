/*
 * Turns post actions from the UI into backend calls, local database writes and callbacks to the
 * feed owner. Each action launches its async work in sliceScope, while the matching callback runs
 * at once without waiting for that work. The feed's current items, read through callbacks, are the
 * only shared state, and they back both the parent-chain lookup and pagination. Until callbacks is
 * assigned, every notification and state read is skipped.
 */
package com.selvatec.android.app.delegations.ralreRixDelegations.viewModel

import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao
import com.selvatec.android.app.delegations.ViewModelSlice
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IRalreRixCommonCallbacks
import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.domain.RalreRixDomain

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * ViewModel delegation for RalreRix operations.
 */
class RalreRixViewModelDelegationImpl(
    val repository: IRalreRixRepo,
    private val preferencesCache: IPreferencesCacheInteractor,
    private val ralreRixSocialDataDao: RalreRixSocialDataDao,
    private val ralreRixFeedDao: RalreRixFeedDao,
) : ViewModelSlice(), IRalreRixViewModelDelegation {

    /**
     * Every use goes through a safe call, so while this is null getParentChainOfRalreRix returns
     * an empty list and no UI update happens.
     */
    override var callbacks: IRalreRixCommonCallbacks? = null

    /**
     * Deletes the post on the backend; on success updates the UI, the cache and the local database.
     */
    override fun deleteMyRalreRix(
        flowId: String,
        replyId: String,
        effectiveIdRalreRix: String
    ) {
        sliceScope.launch {
            // Wrapping the backend call in a flow lets catch report failure with false; on failure
            // the collector, with its cache and database steps, never runs.
            flow {
                repository.deleteMyRalreRix(effectiveIdRalreRix)

                emit(Unit)
            }
                .catch {
                    callbacks?.onRalreRixDeleted(effectiveIdRalreRix, replyId, false)

                    return@catch
                }
                .collectLatest {
                    callbacks?.onRalreRixDeleted(effectiveIdRalreRix, replyId, true)

                    // Invalidate the cached own flow posts shown on My Profile
                    preferencesCache.invalidateCacheMyFlowPostsOnMyProfile()

                    // The local delete and the reply-count update sit in separate flows whose
                    // catch swallows errors, so a failed delete still lets the count update run;
                    // the two run one after the other.
                    flow {
                        ralreRixFeedDao.deleteRalreRix(effectiveIdRalreRix)

                        emit(Unit)
                    }
                        .catch {
                            return@catch
                        }
                        .collect {}

                    flow {
                        emit(repository.removeAReplyCount(effectiveIdRalreRix))
                    }
                        .catch {
                            return@catch
                        }
                        .collect {}
                }
        }
    }

    override fun getParentChainOfRalreRix(ralreRix: RalreRixDomain): List<RalreRixDomain> {
        val parentChain: MutableList<RalreRixDomain> = mutableListOf()

        val flow = callbacks?.ralreRixStateWrapper?.stateCurrentValue?.itemsFlowFeed ?: emptyList()
        // indexOf relies on equality; if the post is absent it yields -1 and the loop is skipped.
        var currentIndex = flow.indexOf(ralreRix)

        // Traverse back through flow to find parents
        while (currentIndex > 0) {
            currentIndex--

            val potentialParent = flow.getOrNull(currentIndex)

            // Stop if we've moved to a different thread
            if (potentialParent?.topLevelFlowId != ralreRix.topLevelFlowId) {
                break
            }

            // Stop at a post with the same parentId, unless its content is unavailable
            val isUnavailable = flow.getOrNull(currentIndex)?.isContentUnavailable == true
            if ((potentialParent?.reply?.parentId ?: "") == ralreRix.reply?.parentId && !isUnavailable) {
                break
            }
            parentChain.add(0, flow[currentIndex])
        }

        // Keep at most 10 posts of the chain.
        if (parentChain.size > 10) {
            // Since items were prepended, the last 10 are those nearest the post; with 13
            // collected, the 3 farthest from the post are dropped.
            parentChain.subList(0, parentChain.size - 10).clear()
        }

        return parentChain
    }

    override fun likeFlow(effectiveId: String) {
        // The database write is not awaited, and the callback below fires at once; unLikeFlow,
        // repostFlow and unRepostFlow follow the same order.
        sliceScope.launch {
            ralreRixSocialDataDao.likePost(effectiveId)
        }

        callbacks?.likeRalreRix(effectiveId)
    }

    override fun refreshRalreRixFeed() {
        callbacks?.refreshFlowFeed()
    }

    override fun repostFlow(effectiveId: String, model: RalreRixDomain) {
        sliceScope.launch {
            ralreRixSocialDataDao.repostPost(effectiveId)
        }

        callbacks?.repostRalreRix(effectiveId, model)
    }

    override fun scrollToRalreRixFeedEnd() {
        // A missing state counts as false, so no page is requested.
        if (callbacks?.ralreRixStateWrapper?.stateCurrentValue?.shouldLoadMore == true) {
            callbacks?.loadRalreRixFeed()
        }
    }

    override fun shareFlow(effectiveId: String) {
        sliceScope.launch {
            // Errors are dropped and emitted values ignored, so sharing never reports back to the
            // UI.
            repository.shareRalreRix(effectiveId)
                .catch {
                    return@catch
                }
                .collectLatest {}
        }
    }

    override fun unLikeFlow(effectiveId: String) {
        sliceScope.launch {
            ralreRixSocialDataDao.unlikePost(effectiveId)
        }

        callbacks?.unlikeRalreRix(effectiveId)
    }

    override fun unRepostFlow(effectiveId: String) {
        sliceScope.launch {
            ralreRixSocialDataDao.unrepostPost(effectiveId)
        }

        callbacks?.unRepostRalreRix(effectiveId)
    }
}
