/*
 * Exact-equality predicate on item id. A null-free String key is compared with ==.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

/**
 * Predicate comparing an item's id with the given key.
 */
internal class MatchingKeyPredicate(private val key: String) : (RelevantCreatorItem) -> Boolean {
    fun matchesKey(item: RelevantCreatorItem): Boolean = item.id == key

    /**
     * invoke forwards to matchesKey, so an instance can be passed directly as a filter function.
     */
    override fun invoke(item: RelevantCreatorItem): Boolean = matchesKey(item)
}
