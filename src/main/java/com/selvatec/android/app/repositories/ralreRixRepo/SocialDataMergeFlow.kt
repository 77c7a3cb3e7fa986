/*
 * Wraps a flow of locally stored social data lists so that each list passes through
 * SocialDataMergeCollector, which fetches missing or expired posts before emitting.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.data.ralreRix.FlowPostsIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow wrapper that merges local database results with freshly fetched network data.
 */
class SocialDataMergeFlow(
    private val upstream: Flow<List<RalreRixSocialDataEntity?>>,
    private val ralreRixIds: List<FlowPostsIds>,
    private val repository: RalreRixRepositoryImpl,
    private val influencerIds: Map<String, String>
) : Flow<List<RalreRixSocialDataEntity?>> {
    override suspend fun collect(collector: FlowCollector<List<RalreRixSocialDataEntity?>>) {
        // Each collect call builds a new collector that shares the same ids, repository and
        // influencer map.
        upstream.collect(SocialDataMergeCollector(collector, ralreRixIds, repository, influencerIds))
    }
}
