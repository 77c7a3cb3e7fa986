/*
 * Predicate that tests an item by exact, case-sensitive String equality of its id.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

/**
 * Predicate comparing an item's id with the given value.
 */
internal class MatchingNamePredicate(private val name: String) : (RelevantCreatorItem) -> Boolean {
    fun matchesName(item: RelevantCreatorItem): Boolean = item.id == name

    /**
     * invoke forwards to matchesName, so an instance can be passed wherever a
     * (RelevantCreatorItem) -> Boolean is expected.
     */
    override fun invoke(item: RelevantCreatorItem): Boolean = matchesName(item)
}
