/*
 * Declares how social feed posts are paged in, first cached, pruned by post id or wholesale, and
 * advanced to the next item.
 */
package com.selvatec.android.app.delegations.socialDataPrefetchDeleg

import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds

interface ISocialDataFeedPrefetchDelegate {

    fun loadMoreItems(items: List<SocialDataIds>)

    fun onCachedFirstPreload(items: List<SocialDataIds>)

    fun deleteAllCachedPosts()

    fun deleteSomeCachedPosts(postIds: List<String>)

    fun showNextSocialData()

    fun clearSomePostsOfSocialData()

}
