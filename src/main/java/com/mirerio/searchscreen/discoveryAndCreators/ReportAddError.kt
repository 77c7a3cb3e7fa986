/*
 * Passes an add-failure message directly to the view model's suspending sendError.
 */
package com.mirerio.searchscreen.discoveryAndCreators

internal suspend fun PostsSearchViewModel.reportAddError(it: String) {
    sendError(it)
}
