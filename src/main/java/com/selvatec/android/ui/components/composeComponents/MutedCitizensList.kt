/*
 * Shows muted users in a lazy column, each row with an unmute button, and asks for more rows
 * through onScrolledToEnd as the user nears the end. Tapping a row opens that user's profile by
 * id.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvatec.android.data.domain.UserRow

@Composable
fun MutedCitizensList(
    list: List<UserRow>,
    unmute: (UserRow, Int) -> Unit,
    goToOtherProfile: (String) -> Unit,
    onScrolledToEnd: () -> Unit,
){

    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(
            list.size,
            key = { list[it].id ?: "" }
        ) {

            val row = list[it]

            if (it == 0) {
                Spacer(Modifier.height(5.dp))
            }
            UserRowUI(
                row,
                {
                    // A null id is passed on as an empty string.
                    goToOtherProfile(row.id ?: "")
                },
                false,
                {
                    UnmuteButtonComposable(
                        Modifier.padding(end = 4.dp)
                    ) { unmute(row, it) }
                },
                48f
            )
            Spacer(Modifier.height(5.dp))

            // Request the next page once the item seven places before the end is shown
            val reachedEnd = list.size-7 == it
            // Keyed on list.size, so each appended page re-arms the check. With 20 rows, index 13
            // fires; once the list grows to 40, index 33 does. Lists under 7 rows never fire.
            LaunchedEffect(reachedEnd, list.size) {
                if (list.isEmpty()) return@LaunchedEffect
                if (list.size-7 == it) {
                    onScrolledToEnd()
                }
            }

            // Only the last row gets the extra 60dp of bottom space.
            if (list.size-1 == it) {
                Spacer(Modifier.height(60.dp))
            }
        }
    }
}
