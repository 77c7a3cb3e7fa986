/*
 * Room query result that embeds a FeedDomainItem and attaches the social row whose postId matches
 * its id, or null if there is none.
 */
package com.selvatec.android.app.db.entities.feed.normalFeed

import androidx.room.Embedded
import androidx.room.Relation
import com.selvatec.android.data.GenericFeedItem

data class FeedDomainItemWithSocial(
    @Embedded val feedDomainItem: FeedDomainItem,
    @Relation(parentColumn = "id", entityColumn = "postId")
    val feedSocialDataDomain: FeedSocialDataDomainEntity?,
  ): GenericFeedItem
