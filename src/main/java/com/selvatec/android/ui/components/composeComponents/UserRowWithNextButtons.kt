/*
 * Builds a 56dp white header row showing a user's avatar, display name and username, followed by
 * action buttons supplied by the caller. Tapping either the avatar or the name column calls the
 * same navigation callback, so both areas lead to one destination. A null userData still renders
 * the row, with a blank avatar URL, name and username.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun UserRowWithNextButtons(
    userData: UserRow?,
    navigation: () -> Unit,
    Buttons: @Composable RowScope.() -> Unit,
) = Column {
    Row(
        modifier = Modifier
            .height(56.dp)
            .background(colorResource(R.color.white))
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar taps go through clickableWithoutRipple rather than the standard clickable used on
        // the name column.
        Box(
            modifier = Modifier.clickableWithoutRipple {
                navigation()
            },
            contentAlignment = Alignment.Center
        ) {
            // A missing or blank avatar URL becomes an empty string, so " " turns into "", and a
            // missing verification flag counts as false.
            SmallAvatar(userData?.isVerifiedCreator ?: false, userData?.avatarUrl?.takeIf { it.isNotBlank() }
                ?: "")
        }
        // weight(1f) gives this column all the width left after the avatar and Buttons, so long
        // text is ellipsized instead of pushing the buttons off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp)
                .clickable(
                    onClick = {
                        navigation()
                    }
                )
        ) {
            Text(
                text = userData?.name?:"",
                color = colorResource(R.color.new_black),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.bodyLarge
            )
            Text(
                text = (userData?.userName?:""),
                color = colorResource(R.color.secondary_text_colour),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.bodySmall
            )
        }
        // Buttons runs in RowScope, so the caller's content can use row modifiers such as weight.
        Buttons()
    }
}
