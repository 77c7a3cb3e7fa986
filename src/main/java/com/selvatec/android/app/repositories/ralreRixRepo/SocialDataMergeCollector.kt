/*
 * For each database list, fetches requested posts that are absent or expired, stores them, and
 * emits the database rows plus the fetched rows, which replace database rows with the same id.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.data.ralreRix.FlowPostsIds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that merges database posts with network-fetched posts.
 */
class SocialDataMergeCollector(
    private val downstream: FlowCollector<List<RalreRixSocialDataEntity?>>,
    private val ralreRixIds: List<FlowPostsIds>,
    private val repository: RalreRixRepositoryImpl,
    private val influencerIds: Map<String, String>
) : FlowCollector<List<RalreRixSocialDataEntity?>> {

    override suspend fun emit(value: List<RalreRixSocialDataEntity?>) {
        var result = value

        // Null entries share a null key, and a repeated id keeps its last row.
        val dbRalreRixMap = value.associateBy { it?.id }

        // For example, requesting ids a, b and c, where a is fresh and b is expired in the list,
        // fetches b and c.
        val missingIds = ralreRixIds.filter {
            val dbRalreRix = dbRalreRixMap[it.ralreRixId]
            dbRalreRix == null || dbRalreRix.isExpired()
        }

        // repository.isLoading is shared across collectors, so while one fetch runs, the others
        // emit the database list as it is.
        if (missingIds.isNotEmpty() && !repository.isLoading) {
            repository.isLoading = true
            try {
                val fetchedPosts = repository.getSocialDataRalreRixHttpCall(
                    missingIds,
                    influencerIds
                )
                if (fetchedPosts.isNotEmpty()) {
                    repository.ralreRixSocialDataDao.insertSocialDataItem(fetchedPosts)
                }
                val fetchedIds = fetchedPosts.map { it?.id }.toSet()
                result = dbRalreRixMap.values.filter { it?.id !in fetchedIds } + fetchedPosts
                repository.isLoading = false
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                repository.isLoading = false
                // Any exception during the fetch or the insert falls back to emitting the database
                // list unchanged.
                result = value
            } finally {
                repository.isLoading = false
            }
        }

        downstream.emit(result)
    }
}
