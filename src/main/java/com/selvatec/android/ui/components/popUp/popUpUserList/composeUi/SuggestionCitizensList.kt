/*
 * Renders suggested users from the view model's state as a pull-to-refresh, fixed-height lazy list
 * of user rows. Each row reports taps upward through addActions or followUnFollow, together with
 * that row's user and index, so the caller decides what each action does. Refresh goes straight to
 * the view model. Loading more is requested through onScrolledToEnd once the row eight from the
 * end is composed.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.composeUi

import androidx.compose.foundation.layout.Column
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
import com.selvatec.android.ui.components.composeComponents.UserRowBellowButtons
import com.selvatec.android.ui.components.popUp.popUpUserList.SuggestionsPopupViewModel

import unnamed.AddButtonComposable

/**
 * Suggestion list composable.
 */
@Composable
fun SuggestionCitizensListComposable(
    viewModel: SuggestionsPopupViewModel,
    onScrolledToEnd: () -> Unit,
    addActions: (String, UserRow?, Int) -> Unit,
    followUnFollow : (Boolean, UserRow?, Int) -> Unit,
) {


    // The list recomposes whenever the view model emits new state, and collection pauses while the
    // lifecycle is below started.
    val uiState by viewModel.state.collectAsStateWithLifecycle()


    // The error flag is fixed at false, so only the loading state is passed through.
    RefreshableListScreen(
        showShimmer = false,
        isRefreshing = uiState.isLoading,
        onRefresh = viewModel::onRefreshCitizen,
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(478.dp)
            ) {
                items(
                    uiState.usersList.size,
                    {
                        // Rows are keyed by user id, and a null entry gets the key "".
                        uiState.usersList[it]?.id ?: ""
                    }) { index ->
                    val user = uiState.usersList[index]
                    // Only the first row gets a leading spacer, so the list starts with a 5dp gap,
                    // while every row gets the trailing spacer below.
                    if (index == 0) {
                        Spacer(modifier = Modifier.height(5.dp))
                    }
                    Column() {
                        // A profile tap is reported as the action "Navigation".
                        UserRowBellowButtons(
                            false,
                            userData = user,
                            navigation = {
                                addActions("Navigation",user,index)
                            },
                            dismissAction = { action ->
                                addActions(action, user, index)
                            }
                        ) {


                            // The add and follow buttons are left out for the row whose id equals
                            // the stored influencerId.
                            if (user?.id != Interactors.preferences.influencerId) {

                                // When the user is null, the status falls back to "".
                                AddButtonComposable(
                                    true,
                                    size = Modifier
                                        .padding(end = 4.dp)
                                        .weight(1f),
                                    status = user?.status ?: "",
                                    action = { action -> addActions(action, user, index) }
                                )

                                // When the user is null, the follow state falls back to false. The
                                // Boolean the buttons report is forwarded unchanged.
                                FollowUnFollowButtonsComposable(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .weight(1f),
                                    isFollowed = user?.amIfollowing ?: false,
                                    action = { status , ->
                                        followUnFollow(status, user, index)
                                    }
                                )

                            }

                        }
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    // Keying on the list size relaunches the effect when a page arrives. For
                    // example, with 20 rows, row 12 triggers; after growth to 40, row 32 does.
                    // With fewer than 8 rows, no index matches.
                    LaunchedEffect(key1 = index,key2 = uiState.usersList.size) {
                        if (uiState.usersList.isNotEmpty()
                            && uiState.usersList.size - 8 == index
                        ) {
                            onScrolledToEnd()
                        }
                    }
                }
            }
        }
    )

}
