/*
 * Shows a pull-to-refresh list of users drawn from the view model's state flow, with a button on
 * each row. A pull calls refresh and then loadItems. Row clicks and row-button actions go to the
 * actions callback with the row and its index. The list's own follow and unfollow actions go to
 * followUnFollow.
 */
package evlerix

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListButtonsSameLine
import app.calsaro.CalsaRoViewModel
import unnamed.AddButtonComposable

@Composable
fun MutualConnectionScreen(
    viewModel: CalsaRoViewModel,
    onScrolledToEnd: (() -> Unit),
    actions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (String, UserRow?, Int) -> Unit,
) {
    // Collecting with the lifecycle pauses state updates while the screen is below the started
    // state.
    val state = viewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
    // The spinner follows isRefreshing. A null row gives its
    // button an empty status.
    RefreshableListScreen(
        isRefreshing = state.value.isRefreshing,
        onRefresh = {
            viewModel.refresh()
            viewModel.loadItems()
        },
        content = {
            UserListButtonsSameLine(
                buttons = { influencer, index ->
                    AddButtonComposable(
                        false,
                        null,
                        status = influencer?.status ?: "",
                        action = { action -> actions(action, influencer, index) }
                    )
                },
                myId = Interactors.preferences.influencerId.orEmpty(),
                list = state.value.items,
                onScrolledToEnd = { onScrolledToEnd.invoke() },
                actionsButtons = { action, record, index -> actions(action, record, index) },
                followUnFollow = { action, record, index -> followUnFollow(action, record, index) }
            )
        }
    )
}
