/*
 * Only raises the appeal error event; the post and its parents stay as they were.
 */
package app.ralrerix

object AppealErrorReducer : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(state: SingleRalreRixState): SingleRalreRixState {
        return state.copy(
            eventName = RalreRixDetailEvent.AppealRalreRixError
        )
    }
}
