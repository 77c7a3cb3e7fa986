/*
 * Sets the single flow state's event back to None once the screen has handled it.
 */
package app.ralrerix

internal object ResetStateReducer : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(state: SingleRalreRixState) = state.copy(eventName = RalreRixDetailEvent.None)
}
