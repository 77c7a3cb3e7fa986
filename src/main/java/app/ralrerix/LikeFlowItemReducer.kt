/*
 * Applies LikeParentFlowReducer to the parent chosen by id through updateFlowItem; the current
 * post itself is not changed.
 */
package app.ralrerix

import com.selvatec.android.extension.updateFlowItem

class LikeFlowItemReducer(
    private val id: String,
    private val hasLiked: Boolean
) : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(state: SingleRalreRixState): SingleRalreRixState {
        return state.copy(
            parents = state.parents.updateFlowItem(
                id,
                LikeParentFlowReducer(hasLiked)
            )
        )
    }
}
