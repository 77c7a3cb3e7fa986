/*
 * Builds a predicate that drops one post from a list; items with a null id are kept, because null
 * never equals the non-null post id.
 */
package com.mirerio.searchscreen.hashtagFeed

import com.selvatec.android.data.quiz.UserContentItem

/**
 * Keeps every item whose id differs from the given post id.
 */
internal class HashTagFeedViewModelPostFilter(private val postId: String) :
    (UserContentItem) -> Boolean {
    override fun invoke(item: UserContentItem): Boolean {
        return item.id != postId
    }
}
