/*
 * Shows a scrollable list of user rows. A title index from shouldShowTitle splits it: earlier rows
 * use the caller's buttons slot, and rows from that index on use built-in add and follow buttons.
 * Rows whose id equals myId get no buttons. Clicks go to actionsButtons or followUnFollow along
 * with the row and its index, and onScrolledToEnd is called near the end of the list.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvatec.android.data.domain.UserRow
import unnamed.AddButtonComposable

@Composable
fun UserListCombinedButtons(
    showDismiss: Boolean = false,
    shouldShowTitle: () -> Int = { -1 },
    title: @Composable ColumnScope.() -> Unit = {},
    buttons: @Composable RowScope.(UserRow?, Int) -> Unit,
    myId: String,
    list: List<UserRow?>,
    onScrolledToEnd: () -> Unit,
    actionsButtons: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit
) {

    // Under six rows the list only fills the width, so its height follows the content; from six
    // rows on it takes the full height.
    LazyColumn(
        modifier =
            if (list.size < 6)
                Modifier.fillMaxWidth()
            else Modifier.fillMaxHeight(),
        contentPadding = PaddingValues(bottom = 60.dp),
        content = {
        items(
            count = list.size,
            key = { index -> list[index]?.id ?: index }
        ) { index ->
            val itemObj = list[index]

            // Only the first row gets a top gap, so the top edge matches the 5 dp gap under each
            // row.
            if (index == 0)
                Spacer(modifier = Modifier.height(5.dp))

            Column {

                // With the default of -1 no index matches, so the title is never drawn.
                if (shouldShowTitle() == index) {
                    title()
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // With the default of -1 every row passes, so the buttons parameter goes unused;
                // with a title index of 3, rows 0 to 2 take the else branch.
                if (shouldShowTitle() <= index){
                    UserRowBellowButtons(
                        userData = itemObj,
                        navigation = { actionsButtons("Navigation", itemObj, index) },
                        showDismiss = false,
                        dismissAction = {},
                        Buttons = {
                            if (itemObj?.id != myId) {
                                // Both row clicks ("Navigation") and chosen statuses go to
                                // actionsButtons, which tells them apart by the first argument.
                                AddButtonComposable(
                                    size = Modifier
                                        .padding(end = 4.dp)
                                        .weight(1f),
                                    status = itemObj?.status.orEmpty(),
                                    action = { status: String ->
                                        actionsButtons(status, itemObj, index)
                                    }
                                )

                                // A null amIfollowing counts as not following.
                                FollowUnFollowButtonsComposable(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .weight(1f),
                                    isFollowed = itemObj?.amIfollowing ?: false,
                                    action = { status: Boolean ->
                                        followUnFollow(status, itemObj, index)
                                    }
                                )
                            }
                        }
                    )
                }

                else{
                    UserRowUI(
                        userData = itemObj,
                        navigation = { actionsButtons("Navigation", itemObj, index) },
                        Buttons = {
                            if (itemObj?.id != myId)
                                buttons(this, itemObj, index)
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(5.dp))

            // Ask for more items once the row seven places before the end is shown
            LaunchedEffect(key1 = list.size - 7 == index) {
                // The effect restarts when its Boolean key changes, so it fires as row size-7
                // appears: index 13 for 20 rows. Lists under seven rows never fire it.
                if (list.isNotEmpty() && (list.size - 7 == index))
                    onScrolledToEnd()
            }
        }
    }
    )
}
