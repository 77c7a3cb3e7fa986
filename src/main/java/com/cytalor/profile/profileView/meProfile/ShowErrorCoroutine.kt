/*
 * Ignores the throwable and applies ClearErrorStateReducer, which drops the loaded feed.
 */
package com.cytalor.profile.profileView.meProfile

internal suspend fun ProfileViewModel.ShowErrorCoroutine(e: Throwable) {
    viewState.updateState(ClearErrorStateReducer)
}
