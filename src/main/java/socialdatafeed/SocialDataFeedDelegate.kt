/*
 * Social data (likes, shares, comments) of the posts in the own profile's grids: the ids of the
 * public and private posts shown, their social overviews prefetched through
 * SocialDataFeedPrefetchDelegateImpl, and the cached overviews of removed posts deleted.
 */
package socialdatafeed

import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.delegations.ViewModelSlice
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.network.utils.Resource

class SocialDataFeedDelegate(private val prefetch: SocialDataFeedPrefetchDelegateImpl) : ViewModelSlice() {
    private val publicPostIds = mutableListOf<String>()
    private val privatePostIds = mutableListOf<String>()
    var isDataLoading = false
        private set

    override fun afterInit(actions: (Resource<UserAndPushAndInAppPreferences>) -> Unit) {
        prefetch(sliceScope, actions)
    }

    // clear starts the prefetch list over with these posts; otherwise they are added to it.
    fun updateSocialDataList(newSocialDataList: List<SocialDataIds>, clear: Boolean) {
        if (clear) prefetch.onCachedFirstPreload(newSocialDataList) else prefetch.loadMoreItems(newSocialDataList)
    }

    fun updatePostIds(postsIds: List<String>, forMyLocalPrivateList: Boolean) {
        with(if (forMyLocalPrivateList) privatePostIds else publicPostIds) {
            clear()
            addAll(postsIds)
        }
    }

    fun removePostIds(ids: List<String>, forMyLocalPrivateList: Boolean) {
        (if (forMyLocalPrivateList) privatePostIds else publicPostIds).removeAll(ids)
        prefetch.deleteSomeCachedPosts(ids)
    }

    fun setDataLoading(value: Boolean) {
        isDataLoading = value
    }
}
