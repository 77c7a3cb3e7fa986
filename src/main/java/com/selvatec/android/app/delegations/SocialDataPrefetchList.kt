/*
 * Holds a thread-safe queue of flow, post and influencer ids taken from posts, which are handed
 * out in batches of at most 15. Every list access in the class except isEmpty runs while holding
 * the list's own lock.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain
import java.util.Collections

class SocialDataPrefetchList {
    private val prefetchList = Collections.synchronizedList(mutableListOf<SocialDataIdMapper>())
    private val numberOFItemsToPrefetch = 15


    inner class SocialDataIdMapper(val flowId: String, val originalPostId: String, val influencerId: String) {


        constructor(ralreRix: RalreRixDomain) : this(
            ralreRix.flowId,
            ralreRix.originalPostId,
            ralreRix.profile.id
        )
    }


    fun addToPrefetchList(list: List<RalreRixDomain>) {
        synchronized(prefetchList) {
            // Inserting at index 0 puts each new batch ahead of older ones, so the next sublist
            // drains the newest posts first.
            prefetchList.addAll(0, list.map { SocialDataIdMapper(it) })
        }
    }

    fun clear() {
        synchronized(prefetchList) {
            prefetchList.clear()
        }
    }

    /**
     * For example, with 20 queued ids, calls return 15, then 5, then an empty list; removeAll
     * matches these same instances.
     */
    fun getPrefetchSublist(): List<SocialDataIdMapper> {
        synchronized(prefetchList) {
            return if (prefetchList.isNotEmpty()) {
                val list = prefetchList.take(numberOFItemsToPrefetch)
                prefetchList.removeAll(list)
                list
            } else {
                listOf()
            }
        }
    }

    fun isEmpty(): Boolean {
        return prefetchList.isEmpty()
    }
}
