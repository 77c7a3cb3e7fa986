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
import com.selvatec.android.extension.nullable
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListButtonsSameLine
import app.calsaro.CalsaRoViewModel
import unnamed.AddButton

@Composable
fun MutualConnectionScreen(
    viewModel: CalsaRoViewModel,
    onScrolledToEnd: (() -> Unit),
    actions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit,
) {
    // Collecting with the lifecycle pauses state updates while the screen is below the started
    // state.
    val state = viewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
    // Only isRefreshing follows state; the other refresh flags are fixed. A null row gives its
    // button an empty event action.
    RefreshableListScreen(
        isInitiallyRefreshing = false,
        hasRefreshedAtLeastOnce = true,
        isRefreshing = state.value.isRefreshing,
        onLoadItems = {
            viewModel.refresh()
            viewModel.loadItems()
        },
        content = {
            UserListButtonsSameLine(
                showProgress = false,
                showRowItemButton = { false },
                extraSpace = {},
                rowItemButton = { influencer, index ->
                    AddButton(
                        false,
                        null,
                        eventAction = influencer?.status ?: "",
                        actions = { action -> actions(action, influencer, index) }
                    )
                },
                id =  nullable(Interactors.preferences.getInfluencerId()),
                itemsList = state.value.items,
                onScrolledToEnd = { onScrolledToEnd.invoke() },
                onRowClick = { action, record, index -> actions(action, record, index)  },
                actions = { action, record, index -> followUnFollow(action, record, index)  }
            )
        }
    )
}
