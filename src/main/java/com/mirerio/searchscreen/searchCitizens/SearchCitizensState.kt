package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

/**
 * Holds the state of the citizen search screen.
 */
data class SearchCitizensState(
    val eventName: SearchCitizenEvent = SearchCitizenEvent.NONE,
    val searchedUsers: List<UserRow> = emptyList(),
    val suggestions: List<UserRow> = emptyList(),
    val syncPreference: Boolean = false,
    val friendsCount: Int = 0,
    val error: Int? = null,
    val message: String = "",
    val searchMode: Boolean = false,
    val fistTime: Boolean = true,
    val isLoading: Boolean = false,
    val searchOffset: Int = -1,
    val suggestedCitizensHaveAppearedAtLeastOnce: Boolean = false
)
