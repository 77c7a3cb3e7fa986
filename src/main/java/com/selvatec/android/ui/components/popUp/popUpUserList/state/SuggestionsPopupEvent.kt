/*
 * Lists the stages a suggestions popup can report through its state's eventName.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.state

enum class SuggestionsPopupEvent() {
    None,

    LoadMore,

    ItemsLoaded,
    /**
     * when the result was empty
     * */
    IsEmpty,

    UserChangeStatus,

    Error
}
