/*
 * Holds one immutable snapshot of a suggestions popup: the latest event, the list being shown,
 * loading and error info, and the token and flag used for paging.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.state

import com.selvatec.android.data.domain.UserRow

/**
 * The defaults describe an idle, empty creators popup with no count yet (-1).
 */
data class SuggestionsPopupState(
    val screenEvent: SuggestionsPopupEvent = SuggestionsPopupEvent.None,
    /**
     * if the popup is for suggest creator or for suggest citizens
     * */
    val popupType: SuggestionsPopupType = SuggestionsPopupType.Creators,

    val messageError: String = "",

    val usersList: List<UserRow> = listOf(),

    /**
     * when the size of the items was less than the count (may be returning empty).
     * */
    val lessCountForShowReults: Int = -1,
    val isLoading: Boolean = false,

    val continuationTokenSuggestedCreators :String = "",
    val accessToLoadMore: Boolean = false
)
