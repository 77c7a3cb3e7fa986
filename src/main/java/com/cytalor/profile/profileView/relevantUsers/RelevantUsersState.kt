/*
 * Holds an immutable snapshot of the relevant users screen, with a default for every field so an
 * empty instance can be built and later changed through copy.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.core.graphics.Insets
import model.RelevantCreatorItem

data class RelevantUsersState (
    val eventName: RelevantUsersEvent = RelevantUsersEvent.Back,
    val errorMessage: String = "",
    val insets: Insets? = null,
    val relevantCreatorList: List<RelevantCreatorItem> = emptyList(),
    val myRelevantCreatorList: List<RelevantCreatorItem> = emptyList(),
    val suggestedCreatorList: List<RelevantCreatorItem> = emptyList(),
    val relevantCitizenList: List<RelevantCreatorItem> = emptyList(),
    val continuationTokenSuggestedCreators: String = "",
    val endOfCreatorsReached: Boolean = false,
    val loading: Boolean = false

    )
