/*
 * Suspends while passing an unfriend error message to the model's sendError.
 */
package com.mirerio.searchscreen.searchCitizens

suspend fun sendUnFriendError(model: SearchCitizensViewModel, error: String) {
    model.sendError(error)
}
