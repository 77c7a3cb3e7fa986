/*
 * Suspending block that forwards the given message to the view model's sendError.
 */
package com.mirerio.searchscreen.discoveryAndCreators

internal class SendErrorMessageBlock(private val model: PostsSearchViewModel, private val message: String) {
    suspend operator fun invoke() {
        model.sendError(message)
    }
}
