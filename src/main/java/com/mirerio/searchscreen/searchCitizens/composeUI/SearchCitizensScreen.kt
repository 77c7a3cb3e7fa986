/*
 * Renders the citizen search screen from the view model's citizen state flow, switching between a
 * search-results list and a suggestions page. In search mode it shows found users with follow
 * controls, or a no-results screen once loading has finished. Otherwise it shows an animation when
 * there are no suggestions, a heading, a sync banner while the sync preference is off, and the
 * suggestion rows. Every user action is passed to the caller's callbacks with the row and its
 * index. Paging goes through onScrolledToEnd, called by the results list near its bottom or by the
 * suggestion row ten places from the end.
 */
package com.mirerio.searchscreen.searchCitizens.composeUI

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.searchscreen.FeedSearchNoResultsScreen
import com.mirerio.searchscreen.searchCitizens.SearchCitizensEmptyPageLottie
import com.mirerio.searchscreen.searchCitizens.SearchCitizensViewModel
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.FollowUnFollowButtonsComposable
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.SyncBanner
import com.selvatec.android.ui.components.composeComponents.UserListWithFollow
import com.selvatec.android.ui.components.composeComponents.UserRowBellowButtons
import com.selvatec.android.ui.theme.body1
import com.selvatec.android.ui.theme.body2
import com.selvatec.android.ui.theme.subtitle1
import com.selvatec.android.ui.theme.weAre8Typography
import unnamed.AddButtonComposable

/**
 * The actions callback receives an action string, the affected row and its list index.
 * followUnFollow receives the follow flag from the button together with the same row and index, so
 * the caller can update that row in place.
 */
@Composable
fun SearchCitizensScreen(
    viewModel: SearchCitizensViewModel,
    onScrolledToEnd: () -> Unit,
    goSync: () -> Unit,
    actions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit
) {
    // Each emission of the state flow recomposes the screen. Collection pauses while the lifecycle
    // is below started, so updates arriving in the background are applied when the screen returns.
    val uiState by viewModel.citizenState.stateFlow.collectAsStateWithLifecycle()
    // refreshing is fixed to false and onRetry does nothing, so only isLoading changes what the
    // wrapper shows around the content.
    RefreshableListScreen(isRefreshing = false, showShimmer = uiState.isLoading, onRefresh = {}, content = {
        if (uiState.searchMode) {
            if (uiState.searchedUsers.isNotEmpty()) {
                val myProfileId = viewModel.myProfile.value.data?.id ?: ""
                UserListWithFollow(
                    false,
                    shouldShowTitle = { false },
                    title = {},
                    myId = myProfileId,
                    list = uiState.searchedUsers,
                    onScrolledToEnd = { onScrolledToEnd() },
                    actionsButtons = { action, row, index -> actions(action, row, index) }
                ) { isFollowed, row, index ->
                    followUnFollow(isFollowed, row, index)
                }
            }else if (!uiState.isLoading){
                FeedSearchNoResultsScreen()
            }
        } else {
            // Both flags are computed once per composition and shared by the header item and the
            // suggestion items below.
            val showSuggestions = uiState.suggestions.isNotEmpty()
            val showSyncPreference = uiState.syncPreference.not()
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(bottom = 50.dp),
                content = {

                    item {

                        // The animation depends only on the suggestions being empty, so it can
                        // appear together with the heading and sync banner.
                        if (uiState.suggestions.isEmpty()) {
                            SearchCitizensEmptyPageLottie()
                        }
                        // The heading is shown whenever a sync banner or a suggestion row will
                        // follow it.
                        if (showSyncPreference || showSuggestions) {
                            Text(
                                text = stringResource(id = R.string.suggested_accounts),
                                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                                color = colorResource(R.color.new_black),
                                style = weAre8Typography.body1,
                            )
                        }

                        if (showSyncPreference) {
                            Box(
                                modifier = Modifier.padding(horizontal = 8.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                SyncBanner(goSync = { goSync() })
                            }
                        }

                    }

                    if (showSuggestions) {
                        item {
                            // The flag is set through the view model before the analytics event is
                            // sent. Once the updated state arrives, later recompositions skip this
                            // block, so the event is tracked on the first appearance only.
                            LaunchedEffect(Unit) {
                                if (uiState.suggestedCitizensHaveAppearedAtLeastOnce.not()) {
                                    viewModel.setSuggestedCitizensHaveAppearedAtLeastOnce()
                                    BehavioralAnalyticsEvent.trackSuggestionsEvent(
                                        BehavioralAnalyticsEventsEnum.SuggestionsSearchCitizens
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                        }


                        // Keys tie each row's composition state to the user id and position, so rows
                        // keep their state when pages are appended.
                        items(count = uiState.suggestions.size,
                            key = { index -> "${uiState.suggestions[index]?.id ?: ""}_$index" }) { index ->
                            val user = uiState.suggestions[index]
                            UserRowBellowButtons(showDismiss = true,
                                user,
                                navigation = { actions.invoke("Navigation", user, index) },
                                dismissAction = { action ->
                                    actions.invoke(
                                        action,
                                        user,
                                        index
                                    )
                                },
                                Buttons = {
                                    if (user?.id != viewModel.profileId) {
                                        // The add and follow buttons are built only when the row's
                                        // id differs from viewModel.profileId, so the viewer's own
                                        // row gets no buttons.
                                        AddButtonComposable(
                                            enabled = true,
                                            size = Modifier
                                                .padding(end = 4.dp)
                                                .weight(1f),
                                            status = user?.status
                                                ?: ""
                                        ) { action ->
                                            actions.invoke(action, user, index)
                                        }
                                        // The follow button's state comes from amIfollowing. It is
                                        // false when the row is null.
                                        FollowUnFollowButtonsComposable(
                                            modifier = Modifier
                                                .padding(end = 4.dp)
                                                .weight(1f),
                                            isFollowed = user?.amIfollowing ?: false
                                        ) { isFollowed ->
                                            followUnFollow.invoke(
                                                isFollowed,
                                                user,
                                                index
                                            )
                                        }
                                    }
                                }
                            )

                            // call pagination when we have 10 more item to show
                            LaunchedEffect(index, uiState.suggestions.size) {
                                // The effect reruns when the index or the list size changes. With
                                // 30 suggestions, row 20 triggers loading. When the list grows to
                                // 50, row 40 becomes the trigger. With fewer than 10 suggestions
                                // no index matches, so this check never requests more.
                                if (uiState.suggestions.size - 10 == index) {
                                    onScrolledToEnd.invoke()
                                }
                            }
                        }
                    }
                },
            )
        }
    })
}
