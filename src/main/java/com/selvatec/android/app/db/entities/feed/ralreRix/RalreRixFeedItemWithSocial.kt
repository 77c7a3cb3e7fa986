/*
 * Pairs a flow post entity with its optional social data, both embedded as flat columns of one
 * query row.
 */
package com.selvatec.android.app.db.entities.feed.ralreRix

import androidx.room.Embedded

data class RalreRixFeedItemWithSocial(
    @Embedded
    val ralreRixFeedItems: RalreRixMainFeedEntity,
    @Embedded
    val ralreRixFeedSocialDataDomain: RalreRixSocialDataEntity?,
)
