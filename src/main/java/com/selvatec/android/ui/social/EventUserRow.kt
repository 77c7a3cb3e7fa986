/*
 * Lists the states that a user-row list screen reports as a BaseEvent, such as loading, empty
 * lists and searches, errors, blocked actions and success messages.
 */
package com.selvatec.android.ui.social

import com.selvatec.android.utils.BaseEvent

sealed class EventUserRow: BaseEvent {
    object Loading: EventUserRow()
    object isEmpty: EventUserRow()
    object isEmptySearch: EventUserRow()
    object LoadMore: EventUserRow()
    object EmptyList: EventUserRow()
    object NONE: EventUserRow()
    object Error: EventUserRow()

    object ItemsLoaded: EventUserRow()
    object Update: EventUserRow()
    object ProvideNamesError: EventUserRow()
    object SendError: EventUserRow()
    object ActionBlocked: EventUserRow()
    object SuccessMessage: EventUserRow()

    /**
     * Search results have their own loaded state apart from ItemsLoaded.
     */
    object SearchItemsLoaded: EventUserRow()
}
