/*
 * Holds one immutable snapshot of the single-post view: the current event, the loaded post if any,
 * error details, and the IDs and URLs queued for prefetching.
 */
package com.selvatec.features.singlePostView

import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.data.quiz.UserContentItem

/**
 * The defaults describe an empty state, and copy() shares the two mutable lists rather than
 * duplicating them.
 */
data class SinglePostState(
    val eventName: SinglePostEvent = SinglePostEvent.None,
    val singlePost : UserContentItem? = null,
    val errorCode: Int = 0,
    val failedPostExists: Boolean = false,
    val prefetchingPostsID: List<SocialDataIds> = emptyList(),
    val prefetchingVideoUrls: MutableList<String> = mutableListOf(),
    val prefetchingImagesFriends : MutableList<String> = mutableListOf()
)
