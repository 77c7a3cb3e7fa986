/*
 * Pairs a flow post entity with its optional social data: the socialDataRalreRixFeed row whose id
 * is the post's flowId, or null.
 */
package com.selvatec.android.app.db.entities.feed.ralreRix

import androidx.room.Embedded
import androidx.room.Relation

data class RalreRixFeedItemWithSocial(
    @Embedded
    val ralreRixFeedItems: RalreRixMainFeedEntity,
    @Relation(parentColumn = "flowId", entityColumn = "id")
    val ralreRixFeedSocialDataDomain: RalreRixSocialDataEntity?,
)
