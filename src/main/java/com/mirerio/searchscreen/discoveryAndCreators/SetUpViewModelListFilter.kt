/*
 * Filter that drops only the item whose id equals the state's postDeleted value and keeps every
 * other content item.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState
import com.selvatec.android.data.quiz.UserContentItem

class SetUpViewModelListFilter(private val state: SearchFeedState):     (UserContentItem) -> Boolean {
    override fun invoke(item: UserContentItem): Boolean {
        return if (item.id == state.postDeleted) {
            false
        } else {
            true
        }
    }
}
