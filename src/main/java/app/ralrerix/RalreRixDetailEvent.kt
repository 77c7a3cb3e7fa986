/*
 * The events of the single flow screen's own state (SingleRalreRixState), which the activity
 * handles and then resets to None.
 */
package app.ralrerix

enum class RalreRixDetailEvent {
    None,
    SingleRalreRixLoaded,
    SingleRalreRixDeleted,
    AppealRalreRixSuccess,
    AppealRalreRixError
}
