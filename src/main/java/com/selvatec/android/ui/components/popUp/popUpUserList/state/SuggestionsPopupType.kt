/*
 * Chooses which group of users a suggestions popup lists.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.state

// this type for decide if the popup is for suggest creator or for suggest citizens
enum class SuggestionsPopupType {
    Creators,
    Citizens
}
