/*
 * Reducer that sets lastEvent to Load, stores the captured list in relevantCreatorList and builds
 * suggestedCreatorList from items.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class DedupeByNameReducer(
    private val list: List<RelevantCreatorItem>,
    private val items: List<RelevantCreatorItem>,
    private val name: String
) : (RelevantUsersState) -> RelevantUsersState {
    fun reduce(state: RelevantUsersState): RelevantUsersState {
        // Distinct by whether the id matches: keeps the first matching and the first non-matching item
        val seen = HashSet<Boolean>()
        val out = ArrayList<RelevantCreatorItem>()
        // Example with name "x" and items a(id "x"), b(id "y"), c(id "x"): a adds true and is
        // kept, b adds false and is kept, c repeats true and is skipped, giving [a, b]. Empty
        // items give an empty suggestedCreatorList, and the output never holds more than two items.
        for (item in items) {
            if (seen.add(item.id == name)) {
                out.add(item)
            }
        }
        return state.copy(eventName = RelevantUsersEvent.Load, relevantCreatorList = list, suggestedCreatorList = out)
    }

    override fun invoke(state: RelevantUsersState): RelevantUsersState = reduce(state)
}
