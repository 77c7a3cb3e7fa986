/*
 * Shows two user lists in one lazy column: a main list, then a titled second list. Both lists
 * share the same callbacks. Every row tap reports "Navigation" through actionsButtons. Rows in the
 * main list get caller-supplied buttons. Rows in the second list get a fixed add button and a
 * follow/unfollow button. Action buttons are never drawn for the row whose id equals myId. The
 * main list asks the caller for more data through onScrolledToEnd.
 */
package com.selvatec.android.ui.components.composeComponents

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
fun UserListCombinedTwoButtons(
    title: @Composable () -> Unit = {},
    buttons: @Composable RowScope.(UserRow, Int) -> Unit, myId: String, list: List<UserRow>,
    secondList: List<UserRow>,
    onScrolledToEnd: () -> Unit,
    actionsButtons: (String, UserRow, Int) -> Unit,
    followUnFollow: (Boolean, UserRow, Int) -> Unit
) {
    // With fewer than six main rows the column only fills the width, so its height follows its
    // content. Longer lists take the full available height.
    LazyColumn(
        modifier = if (list.size < 6) Modifier.fillMaxWidth() else Modifier.fillMaxHeight(),
        contentPadding = PaddingValues(bottom = 60.dp),
    ) {
        // Keys come from user ids, and Compose requires unique keys, so duplicate ids in list
        // would fail at runtime. The empty-string fallback applies only to an index outside the
        // list.
        items(list.size, key = { list.getOrNull(it)?.id ?: "" }) { index ->
            val user = list.getOrNull(index)
            Spacer(Modifier.height(5.dp))
            // The index passed to the callbacks is the position in the main list.
            user?.let {
                UserRowUI(
                    userData = user,
                    navigation = { actionsButtons.invoke("Navigation", user, index) },
                    showWave = false,
                    Buttons = {
                        if (user.id != myId)
                            buttons.invoke(this, user, index)
                    }
                )
            }
            Spacer(Modifier.height(5.dp))
            // Request more items once the seventh item from the end is shown
            LaunchedEffect(list.size - 7 == index) {
                if (list.isNotEmpty())
                    // For 20 users only index 13 matches, so that row's effect calls
                    // onScrolledToEnd when it enters composition. With fewer than seven users no
                    // index can match.
                    if (list.size - 7 == index)
                        onScrolledToEnd.invoke()
            }
        }
        // This header item is always emitted but stays empty when the second list is empty.
        item {
            if (secondList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                title.invoke()
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // These rows have no keys, so Compose tracks them by position. The index passed to
        // callbacks counts from the start of the second list.
        items(secondList.size) { index ->
            val user = secondList.getOrNull(index)
            user?.let {
                UserRowBellowButtons(
                    showDismiss = false,
                    userData = user,
                    navigation = { actionsButtons.invoke("Navigation", user, index) },
                    showWave = false,
                    dismissAction = {},
                    Buttons = {
                        if (user.id != myId) {
                            // A null status is passed as an empty string, and the button's chosen
                            // status string is forwarded as the action name.
                            AddButtonComposable(
                                size = Modifier
                                    .padding(end = 4.dp)
                                    .weight(1f),
                                status = user.status ?: "",
                                action = { status ->
                                    actionsButtons.invoke(status, user, index)
                                }
                            )
                            // A null amIfollowing is shown as not following, and the button's
                            // boolean is forwarded unchanged with the row and its index.
                            FollowUnFollowButtonsComposable(
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .weight(1f),
                                isFollowed = user.amIfollowing ?: false
                            ) { isFollowed ->
                                followUnFollow.invoke(isFollowed, user, index)
                            }
                        }
                    }
                )
            }
        }
    }
}
