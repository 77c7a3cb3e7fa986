/*
 * A closed set of search events, each a singleton object, so a `when` over them can be exhaustive.
 */
package com.mirerio.searchscreen

import com.selvatec.android.utils.BaseEvent

sealed class EventSearches : BaseEvent {
    object SearchItemsLoaded : EventSearches()
    object ClearResults : EventSearches()
    object ERROR : EventSearches()
    object NONE : EventSearches()
    object Update : EventSearches()
    object SuccessMessage : EventSearches()

}
