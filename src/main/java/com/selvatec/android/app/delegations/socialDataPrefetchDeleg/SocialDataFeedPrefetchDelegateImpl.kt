/*
 * Caches social data for a feed's posts: it keeps an in-memory list of post and influencer ids,
 * prefetches the overview for the last entry in that list, and deletes cached posts.
 * onCachedFirstPreload replaces the list and loadMoreItems appends to it, and both then call
 * showNextSocialData. Prefetches and deletions run in coroutines on sliceScope on the IO
 * dispatcher.
 */
package com.selvatec.android.app.delegations.socialDataPrefetchDeleg

import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteAllDataOfSocialFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteSomePostsOfSocialDataFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.PrefetchSocialOverview
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.delegations.ViewModelSlice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Prefetches the social data of the posts in the list and manages the cached posts.
 */
class SocialDataFeedPrefetchDelegateImpl(
    private val prrefetchSocialOverview: PrefetchSocialOverview,
    private val deleteSomePostsOfSocialDataFeedUseCase: DeleteSomePostsOfSocialDataFeedUseCase,
    private val deleteAllPostsOfSocialDataFeedUseCase: DeleteAllDataOfSocialFeedUseCase,
) : ViewModelSlice(), ISocialDataFeedPrefetchDelegate {
    /**
     * Starts with one entry, which onCachedFirstPreload clears before adding its own entries.
     */
    private var socialDataList: MutableList<SocialDataIds> = mutableListOf(SocialDataIds("", ""))

    /**
     * Empties only this in-memory list; posts already cached are left alone.
     */
    override fun clearSomePostsOfSocialData() {
        socialDataList.clear()
    }

    /**
     * Deletes all cached posts of the social data feed; errors are ignored.
     */
    override fun deleteAllCachedPosts() {
        sliceScope.launch(Dispatchers.IO) {
            // The flow is cold, so the empty collect is what runs the delete; catch swallows any
            // exception the use case throws.
            flow {
                deleteAllPostsOfSocialDataFeedUseCase.invoke()
                emit(Unit)
            }.catch { }
                .collect { }
        }
    }

    /**
     * Deletes the cached posts with the given ids; errors are ignored.
     */
    override fun deleteSomeCachedPosts(postsIds: List<String>) {
        sliceScope.launch(Dispatchers.IO) {
            // Same pattern as deleteAllCachedPosts, with postsIds captured by the coroutine.
            flow {
                deleteSomePostsOfSocialDataFeedUseCase.invoke(postsIds)
                emit(Unit)
            }.catch { }
                .collect {}
        }
    }

    /**
     * Prefetches the overview of the social data taken from the list, if it has a post id.
     */
    override fun showNextSocialData() {
        try {
            if (socialDataList.isNotEmpty()) {
                // Takes the last entry off the list, so each call targets the next post.
                val ids = socialDataList.removeLastOrNull()
                ids?.let {
                    // Prefetches only when postId is non-null and non-empty.
                    if (ids.postId != null && ids.postId.isNotEmpty()) {
                        sliceScope.launch {
                            withContext(Dispatchers.IO) {
                                (prrefetchSocialOverview.invoke(ids.postId, ids.influencerId))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // just leave the stack
        }
    }

    /**
     * Replaces the list with the given social data and prefetches from it.
     */
    override fun onCachedFirstPreload(newSocialDataList: List<SocialDataIds>) {
        // Clearing first leaves the list holding exactly newSocialDataList; for three entries,
        // the calls below take the third, then the second.
        clearSomePostsOfSocialData()
        socialDataList.addAll(newSocialDataList)
        this.showNextSocialData() // for current one
        this.showNextSocialData() // for next one
    }

    /**
     * Appends without clearing; with an empty batch, entries left from earlier are taken next.
     */
    override fun loadMoreItems(newSocialDataList: List<SocialDataIds>) {
        socialDataList.addAll(newSocialDataList)
        this.showNextSocialData() // for current one
        this.showNextSocialData() // for next one
    }
}
