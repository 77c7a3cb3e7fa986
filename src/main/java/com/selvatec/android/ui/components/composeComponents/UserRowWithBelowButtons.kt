/*
 * Draws a user entry: a 56dp tappable header with the avatar, the name and the username, and under
 * it a row of caller-supplied buttons. The Buttons slot runs in RowScope, so callers can use
 * weight and alignment on its children. Every field read from userData falls back to an empty
 * string or false when userData is null, so the row still lays out before data arrives.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.theme.body2
import com.selvatec.android.ui.theme.subtitle1
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun UserRowBellowButtons(
    showDismiss: Boolean,
    userData: UserRow?,
    navigation: () -> Unit,
    showWave: Boolean = true,
    dismissAction: (String) -> Unit,
    Buttons: @Composable RowScope.() -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .height(56.dp)
                .clickable {
                    // The clickable comes before padding in the chain, so the tap area covers the
                    // full row width, including the 16dp side insets.
                    navigation.invoke()
                }
                .background(colorResource(id = R.color.white))
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            //  ... user avatar ....

            Box(
                contentAlignment = Alignment.CenterStart
            ) {
                // The verified flag is true only when isVerifiedCreator is exactly true, so a null
                // user or a null flag shows as not verified.
                SmallAvatar(
                    isVerified = userData?.isVerifiedCreator == true,
                    userData?.avatarUrl ?: "",
                )

                // showWave defaults to true, so callers that omit it get the hand overlay; the Box
                // stacks it over the avatar at CenterStart.
                if (showWave) {
                    AvatarHand(
                        wave = (userData?.wave ?: "")
                    )
                }
            }

            //  ...user name column ...

            Column(
                modifier = Modifier
                    .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weight(1f, true) on the parent column lets this row take only the width left
                // after the avatar. Long names then ellipsize instead of pushing the layout wider,
                // and SpaceBetween keeps the dismiss icon at the trailing edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        userData?.name ?: "",
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = colorResource(id = R.color.new_black),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = weAre8Typography.subtitle1
                    )

                    //  ....remove icon.....

                    if (showDismiss) {
                        // The icon has its own clickable, so a tap on it goes to dismissAction,
                        // which always receives the literal "Dismiss", rather than to the row's
                        // navigation.
                        Image(
                            painterResource(id = R.drawable.ic_action_cancel),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable { dismissAction.invoke("Dismiss") },
                        )
                    }
                }

                // The username sits on its own single line under the name row, not beside it, so a
                // missing dismiss icon does not shift it.
                Text(
                    text = userData?.userName ?: "",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = colorResource(id = R.color.secondary_text_colour),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = weAre8Typography.body2
                )

            }

        }

        //  ....buttons row ...

        Row(
            modifier = Modifier
                .background(colorResource(R.color.white))
                .fillMaxWidth()
                .padding(start = 80.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 80dp start inset indents the buttons further than the header's 16dp inset.
            Buttons()
        }
    }

}

@Preview
@Composable
fun UserRowBellowButtonsPreview() {
    // The positional arguments fill the UserRow fields in declaration order, and the named
    // isMuted fixes the unmute button off.
    val user = UserRow(
        null, "fullName", "username", null, null, "", null, null, null, null, null, null,
        false, null, "Alex Sample", "postulant",
        isMuted = false
    )
    // The two previews differ only in showDismiss, so the first renders without the cancel icon
    // and the second with it; both pass an empty Buttons slot.
    Column {
        UserRowBellowButtons(
            userData = user,
            showDismiss = false,
            navigation = { },
            dismissAction = { }
        ) {}

        UserRowBellowButtons(
            userData = user,
            showDismiss = true,
            navigation = { },
            dismissAction = { },
        ) {}
    }
}
