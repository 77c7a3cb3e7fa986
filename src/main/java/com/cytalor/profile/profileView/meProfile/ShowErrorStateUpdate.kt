/*
 * Error callback that ignores the throwable and applies ResetStateReducer to the view state.
 */
package com.cytalor.profile.profileView.meProfile

internal class ShowErrorStateUpdate(private val model: ProfileViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.viewState.updateState(ResetStateReducer)
    }
}
