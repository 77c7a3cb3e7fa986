/*
 * Reducer that marks every public and private post as collapsed by setting the flag on the
 * existing item objects in place, then returns a copy of the state.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileViewState
import com.selvatec.android.data.quiz.UserContentItem

object CollapseContentState : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        for (item: UserContentItem in state.norviTecPosts) {
            item.isCollapsed = true
        }
        for (item: UserContentItem in state.friendsFeedPosts) {
            item.isCollapsed = true
        }
        return state.copy()
    }
}
