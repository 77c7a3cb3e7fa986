/*
 * Renders a scrolling list of user rows with follow and add buttons, sending every tap back to the
 * caller with the row and its index. Row taps reach actionsButtons as "Navigation", other row
 * actions pass their own string, and follow changes go to followUnFollow. A title block can sit
 * above any row that shouldShowTitle picks.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
fun UserListWithFollow(
    showDismiss: Boolean = false,
    shouldShowTitle: (Int) -> Boolean = { false },
    title: @Composable ColumnScope.() -> Unit = {},
    myId : String,
    list: List<UserRow?>,
    onScrolledToEnd: () -> Unit,
    actionsButtons: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit,
) {
    // Fewer than 6 rows fill the whole height, while longer lists fill only the width.
    LazyColumn(
        modifier = if (list.size < 6) Modifier.fillMaxSize() else Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 80.dp)
    ) {
        // Rows are keyed by user id (a null row by its index), so Compose keeps each row's state
        // tied to the same user when the list changes.
        items(list.size, key = { _index_ -> list[_index_]?.id ?: _index_ }) { index ->
            val user = list[index]
            if (index == 0) {
                Spacer(modifier = Modifier.height(5.dp))
            }
            Column {
                if (shouldShowTitle.invoke(index)) {
                    title.invoke(this)
                    Spacer(modifier = Modifier.height(16.dp))
                }
                UserRowBellowButtons(
                    showDismiss = showDismiss,
                    userData = user,
                    navigation = { actionsButtons.invoke("Navigation", user, index) },
                    dismissAction = { action -> actionsButtons.invoke(action, user, index) },
                ) {
                    // The user's own row shows no buttons. A null row has a null id, so it still
                    // shows them, with an empty status and not-following.
                    if (user?.id != myId) {
                        AddButtonComposable(
                            true,
                            Modifier.padding(end = 4.dp).weight(1f),
                            user?.status.orEmpty(),
                            { action -> actionsButtons.invoke(action, user, index) }
                        )
                        FollowUnFollowButtonsComposable(
                            modifier = Modifier.padding(end = 4.dp).weight(1f),
                            isFollowed = user?.amIfollowing ?: false,
                            action = { action -> followUnFollow.invoke(action, user, index) })

                    }
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            // Ask for the next page once the item ten places from the end is composed
            LaunchedEffect(index, list.size) {
                // With 25 rows this fires at index 15. Because the effect is keyed on list.size,
                // it runs again once a new page grows the list. Lists under 10 rows never call it.
                if (list.isNotEmpty() && list.size - 10 == index) {
                    onScrolledToEnd.invoke()
                }
            }
        }
    }
}
