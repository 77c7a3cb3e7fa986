/*
 * Exact-equality predicate on item id, with the same logic as MatchingNamePredicate.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

/**
 * Predicate comparing an item's id with the given value.
 */
internal class NameMatchPredicate(private val name: String) : (RelevantCreatorItem) -> Boolean {
    fun matchesName(item: RelevantCreatorItem): Boolean = item.id == name

    /**
     * invoke forwards to matchesName, so an instance can be passed wherever a
     * (RelevantCreatorItem) -> Boolean function is expected.
     */
    override fun invoke(item: RelevantCreatorItem): Boolean = matchesName(item)
}
