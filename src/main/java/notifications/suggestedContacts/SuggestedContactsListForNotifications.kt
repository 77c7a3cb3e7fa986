/*
 * Renders the suggested-contacts block of the notifications screen. SuggestedContactsList reads
 * the FriendsSuggestionViewModel state flow and shows either the SyncOnNoSuggestions prompt or a
 * titled list of up to three suggestion rows followed by SeeAllButton. Clicks change no state
 * here: they go to the caller through the actions, followUnFollow and navigation lambdas, each
 * carrying the row and its index. The only write to the view model is the first-appearance flag,
 * which is paired with an analytics event.
 */
package notifications.suggestedContacts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.FollowUnFollowButtonsComposable
import com.selvatec.android.ui.components.composeComponents.UserRowBellowButtons
import com.selvatec.android.ui.components.composeComponents.smallPositiveSquare
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.theme.weAre8Typography
import unnamed.AddButtonComposable

/**
 * Right-aligns a small positive button in a full-width box. The lowercase see-all label is fixed,
 * and only the click handler varies.
 */
@Composable
fun SeeAllButton(
    onSeeAllClicked: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        smallPositiveSquare(
            modifier = Modifier.padding(bottom = 8.dp),
            stringIdResource = R.string.common_see_all_lowercase,
            action = onSeeAllClicked
        )
    }
}

/**
 * Section heading that is drawn only when at least one suggestion exists, because its only caller
 * sits inside the non-empty branch.
 */
@Composable
private fun SuggestedCitizensTitle() {
    Text(
        text = stringResource(id = R.string.suggested_citizens),
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        color = colorResource(id = R.color.new_black),
        style = weAre8Typography.bodyLarge
    )
}

@Composable
fun SuggestedContactsList(
    viewModel: FriendsSuggestionViewModel,
    contactSyncIsOn: () -> Boolean,
    actions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit,
    onGoToSearchClicked: () -> Unit = {},
    onSeeAllClicked: () -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
        // each new emission recomposes this column.
        val state = viewModel.state.stateFlow.collectAsStateWithLifecycle()

        // While loadingItems is true, both the prompt and the list are skipped, so the column
        // stays empty during a load.
        if (!state.value.loadingItems) {
            // The prompt needs all three conditions. With sync off, or with any suggestions
            // present, it is not shown. The list check below is separate, so an empty list simply
            // adds no second block.
            if (state.value.noNotifications
                && contactSyncIsOn.invoke()
                && state.value.contactsList.isEmpty()
            ) {
                SyncOnNoSuggestions(onGoToSearchClicked = onGoToSearchClicked)
            }


            if (state.value.contactsList.isNotEmpty()) {
                if (!state.value.contactSuggestionsHaveAppearedAtLeastOnce) {
                    // The flag is written before the event is tracked. Once the state carries the
                    // flag, recompositions skip this branch and do not send the
                    // SuggestionsNotifications event again.
                    viewModel.setContactSuggestionsHaveAppearedAtLeastOnce()
                    BehavioralAnalyticsEvent.trackSuggestionsEvent(
                        BehavioralAnalyticsEventsEnum.SuggestionsNotifications
                    )
                }

                // Show at most three suggestions
                val subListEndIndex = if (state.value.contactsList.size >= 3) {
                    3
                } else {
                    state.value.contactsList.size
                }

                SuggestedCitizensTitle()

                // subList takes rows 0 until subListEndIndex, so a list of 5 shows indexes 0, 1
                // and 2, and a list of 2 shows 0 and 1. The index passed to every callback is the
                // row's position in this shown slice.
                state.value.contactsList.subList(0, subListEndIndex).forEachIndexed { index, row ->
                    UserRowBellowButtons(
                        showDismiss = true,
                        userData = row,
                        navigation = { actions.invoke("Navigation", row, index) },
                        dismissAction = { action -> actions.invoke(action, row, index) },
                        Buttons = {
                            val myId =
                                viewModel.myProfile.value.data?.id ?: ""

                            // No buttons on the current user's own row
                            if (row?.id != myId) {
                                // Both buttons take weight 1f and split the row's width equally.
                                // The add button's title is the row's status, and a null row gives
                                // an empty title and a not-following state.
                                AddButtonComposable(
                                    enabled = true,
                                    size = Modifier
                                        .padding(end = 4.dp)
                                        .weight(1f),
                                    status = row?.status ?: "",
                                    action = { action -> actions.invoke(action, row, index) }
                                )
                                FollowUnFollowButtonsComposable(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .weight(1f),
                                    isFollowed = row?.amIfollowing ?: false,
                                    action = { followEnabled ->
                                        followUnFollow.invoke(followEnabled, row, index)
                                    }
                                )
                            }
                        }
                    )
                }

                // The SeeAll analytics event is tracked before the caller's handler runs.
                SeeAllButton(
                    onSeeAllClicked = {
                        BehavioralAnalyticsEvent.trackSuggestionsEvent(BehavioralAnalyticsEventsEnum.SuggestionsNotificationsSeeAll)
                        onSeeAllClicked.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Shows empty-state text and a centered go-to-search button. The button only calls
 * onGoToSearchClicked and holds no state.
 */
@Composable
fun SyncOnNoSuggestions(
    onGoToSearchClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp)
    ) {
        Text(
            text = stringResource(id = R.string.sponsorship_notifications_empty_description),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.secondary_text_colour),
            style = weAre8Typography.bodySmall
        )

        Spacer(modifier = Modifier.height(16.dp))

        smallPositiveSquare(
            Modifier
                .align(Alignment.CenterHorizontally),
            stringIdResource = R.string.suggestion_go_to_search,
            action = onGoToSearchClicked
        )
    }
}
