/*
 * Wraps the shared user-row layout as a full-width, white, tappable mention entry.
 */
package com.selvatec.android.composable.hashtagMention

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.UserRowUI

@Composable
fun MentionRowComposable(userRow: UserRow, onClick: () -> Unit) {
        // Both this row and the inner user row invoke the same onClick. Changing one handler
        // without the other gives taps in different spots different behavior.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always uses the landscape arrangement with an empty right section.
            UserRowUI(
                userData = userRow,
                navigation = { onClick() },
                Buttons = {})
        }

}
