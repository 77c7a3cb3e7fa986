/*
 * Supplies an entity's flow id as the key that FeedCacheCollector deduplicates by.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity

/**
 * Extracts flow ID from entity.
 */
internal object FlowIdSelector : (RalreRixMainFeedEntity) -> String {
    override fun invoke(entity: RalreRixMainFeedEntity): String = entity.flowId
}
