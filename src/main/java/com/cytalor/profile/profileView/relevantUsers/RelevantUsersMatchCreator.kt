/*
 * Predicate for list searches that matches a creator item whose id equals the given creatorId
 * exactly.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class RelevantUsersMatchCreator(
    private val creatorId: String
) : (RelevantCreatorItem) -> Boolean {
    override fun invoke(item: RelevantCreatorItem): Boolean =
        item.id == creatorId
}
