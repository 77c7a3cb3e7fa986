/*
 * Holds an immutable snapshot of the relevant users screen, with a default for every field so an
 * empty instance can be built and later changed through copy.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.core.graphics.Insets

data class RelevantUsersState (
    val eventName: RelevantUsersEvent = RelevantUsersEvent.Back,
    val errorMessage: String = "",
    val insets: Insets? = null,
    val relevantCreatorList: List<Any> = emptyList(),
    val myRelevantCreatorList: List<Any> = emptyList(),
    val suggestedCreatorList: List<Any> = emptyList(),
    val relevantCitizenList: List<Any> = emptyList(),
    val continuationTokenSuggestedCreators: String = "",
    val endOfCreatorsReached: Boolean = false,
    val loading: Boolean = false

    )
