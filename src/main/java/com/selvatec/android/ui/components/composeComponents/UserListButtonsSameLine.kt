/*
 * Renders a scrolling list of user rows, each with optional action buttons on the same line.
 * Titles can be shown above chosen rows, row taps are reported back, and more items are requested
 * as the end of the list nears.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvatec.android.data.domain.UserRow

@Composable
fun UserListButtonsSameLine(
    showDismiss: Boolean = false,
    shouldShowTitle: (Int) -> Boolean = { false },
    title: @Composable ColumnScope.() -> Unit = { },
    buttons: @Composable RowScope.(UserRow?, Int) -> Unit,
    myId: String,
    list: List<UserRow?>,
    onScrolledToEnd: () -> Unit,
    actionsButtons: (String, UserRow?, Int) -> Unit,
    followUnFollow: (String, UserRow?, Int) -> Unit
) {

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 60.dp)
    ) {
        // Rows are keyed by user id (a null row by its index), so per-row state stays with the
        // same user when the list is reloaded or extended.
        items(
            count = list.size, key = {
                list[it]?.id ?: it
            }, itemContent = { index ->
                val user = list[index]

                if (index == 0) Spacer(Modifier.height(5.dp))

                Column {
                    // The caller decides per index whether the title goes above that row, for
                    // example to start a new section.
                    if(shouldShowTitle(index)){
                        title()
                        Spacer(Modifier.height(16.dp))
                    }
                    UserRowUI(
                        userData = user,
                        navigation = {
                            // A tap on the row is reported as a "Navigation" action with the row's
                            // user and index.
                            actionsButtons("Navigation", user, index)
                        },
                        showWave = false,
                        Buttons = {
                            // Own row gets no action buttons
                            if (user?.id != myId) {
                                buttons(user, index)
                            }
                        }
                    )
                }
                Spacer(Modifier.height(5.dp))

                // Ask for more items once the row seven from the end is shown
                LaunchedEffect(list.size - 7 == index) {
                    // A list shorter than seven rows gives a negative target index, which no row
                    // has, so more items are never requested.
                    if (list.isNotEmpty()) {
                        // The effect key is only a Boolean, so the effect reruns whenever a row's
                        // match flips, and this check stops rows that no longer match from
                        // calling. For example, with 20 rows, index 13 calls, and after the list
                        // grows to 40, index 33 calls while index 13 does not.
                        if (list.size - 7 == index) {
                            onScrolledToEnd()
                        }
                    }
                }
            })
    }

}
