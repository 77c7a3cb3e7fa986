/*
 * Passes an accept-failure message straight to the view model's suspending sendError.
 */
package com.mirerio.searchscreen.discoveryAndCreators

internal suspend fun PostsSearchViewModel.reportAcceptError(it: String) {
    sendError(it)
}
