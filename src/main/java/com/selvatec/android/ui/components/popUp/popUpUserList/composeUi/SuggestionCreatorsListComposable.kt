/*
 * Shows a fixed-height list of suggested users from the view model's state inside a
 * pull-to-refresh wrapper, whose spinner follows isLoading and whose refresh calls
 * onRefreshCreators. Each row sends taps and follow toggles back through the callbacks, along with
 * the user and its list index, and showing a row near the end calls onScrolledToEnd so the caller
 * can load more.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.composeUi

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.FollowUnFollowButtonsComposable
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserRowWithNextButtons
import com.selvatec.android.ui.components.popUp.popUpUserList.SuggestionsPopupViewModel

@Composable
fun SuggestionCreatorsListComposable(
    viewModel: SuggestionsPopupViewModel,
    onScrolledToEnd: () -> Unit,
    addActions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit,
) {

    // Collects the state flow only while the lifecycle is at least started, so the list recomposes
    // whenever a new state is emitted.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isLoading = state.isLoading
    RefreshableListScreen(
        false,
        isRefreshing = isLoading,
        onRefresh = { viewModel.onRefreshCreators() },

    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().height(478.dp),
        ) {
            // Rows are keyed by user id so that they keep their identity when pages are appended;
            // a null user is keyed by an empty string.
            items(
                count = state.usersList.size,
                key = { index -> state.usersList[index]?.id ?: "" }
            ) { index ->
                val user = state.usersList[index]

                if (index == 0) {
                    Spacer(Modifier.height(5.dp))
                }

                // A row tap is reported to addActions with the action name "Navigation".
                UserRowWithNextButtons(
                    userData = user,
                    navigation = { addActions("Navigation", user, index) }
                ) {
                    // The row belonging to the current influencer gets no follow button.
                    if (user?.id != Interactors.preferences.influencerId) {
                        val weightModifier = Modifier.padding(end = 4.dp).weight(1f)
                        FollowUnFollowButtonsComposable(
                            modifier = weightModifier,
                            isFollowed = user?.amIfollowing ?: false,
                            action = { type -> followUnFollow(type, user, index) }
                        )
                    }
                }

                Spacer(Modifier.height(5.dp))
                // Ask for the next page once the item eight from the end is shown
                LaunchedEffect(index, state.usersList.size) {
                    // With 20 users this fires when index 12 is composed, and after the list grows
                    // to 40 it fires again at index 32, because the effect restarts whenever the
                    // size changes.
                    if (state.usersList.isNotEmpty() && state.usersList.size - 8 == index) {
                        onScrolledToEnd.invoke()
                    }
                }

            }
        }
    }
}
