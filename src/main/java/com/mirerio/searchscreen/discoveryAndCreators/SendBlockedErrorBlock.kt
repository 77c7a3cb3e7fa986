/*
 * Suspending block that sends the view model's blocked-action string as an error.
 */
package com.mirerio.searchscreen.discoveryAndCreators

internal class SendBlockedErrorBlock(private val model: PostsSearchViewModel) {
    suspend operator fun invoke() {
        model.sendError(model.actionBlockedString)
    }
}
