package com.selvatec.android.data

import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem

// data class that provides feed posts as well as a continuation token
data class DomainFeedWithContinuation(
    val posts: List<FeedDomainItem>,
    val continuationToken: String?
)
