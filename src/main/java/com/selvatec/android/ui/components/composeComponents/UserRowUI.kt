/*
 * Draws one tappable user row: an avatar with an optional wave image centred on top of it, then a
 * name and username column, then a trailing slot of buttons supplied by the caller. If userData is
 * null, the text shows empty strings and the avatar is treated as not verified. Tapping anywhere
 * on the row calls navigation. AvatarHand turns a wave code into a drawable resource through
 * MediaUtils and draws it as a square image.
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.theme.weAre8Typography
import com.selvatec.android.utils.MediaUtils

@Composable
fun AvatarHand(height: Float = 24f, wave: String) {
    //codes for the waves corresponds to a resource ID
    //Fetch the resource ID only once per wave code
    val id = remember(wave) { MediaUtils.assign8Wave(wave) }

    // The single height value is used for both width and height, so by default the image is a 24dp
    // square.
    Image(
        painter = painterResource(id = id),
        contentDescription = null,
        modifier = Modifier
            .width(height.dp)
            .height(height.dp)
    )
}

@Composable
@Preview(showBackground = true)
fun UserRowPreview() {
    // The preview fills the row with sample data, a no-op navigation callback and an empty button
    // slot.
    UserRowUI(
        userData = UserRow(
            null, "fullName", "username", null, null, "", null, null, null, null, null, null,
            false, null, "Jamie Sample", "postulant",
            isMuted = false,
        ),
        navigation = {},
        Buttons = { }
    )
}

@Composable
fun UserRowUI(
    userData: UserRow?,
    navigation: () -> Unit,
    showWave: Boolean = true,
    Buttons: @Composable RowScope.() -> Unit,
    heightOfAvatar: Float = 53f
) {
    // clickable comes before padding in the modifier chain, so the 16dp side padding can be tapped
    // too; every row is a fixed 56dp tall.
    Row(
        Modifier
            .height(56.dp)
            .clickable { navigation() }
            .background(colorResource(id = R.color.white))
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The wave is drawn after SmallAvatar, so it sits on top of the avatar and is centred on
        // it (24dp inside 53dp by default).
        Box(contentAlignment = Alignment.Center) {
            SmallAvatar(
                userData?.isVerifiedCreator ?: false,
                userData?.avatarUrl ?: "",
                heightOfAvatar
            )

            if (showWave) {
                AvatarHand(wave = userData?.wave ?: "")
            }

        }

        // weight(1f) gives this column all the width the avatar and buttons leave free, so long
        // text is cut off with an ellipsis instead of pushing the buttons out.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                text = userData?.name ?: "",
                color = colorResource(id = com.welledor.sdk.R.color.new_black),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.bodyLarge
            )
            Text(
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                text = userData?.userName?: "",
                color = colorResource(id = com.welledor.sdk.R.color.secondary_text_colour),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.bodySmall
            )


        }

        // Buttons runs in RowScope, so callers can use Row modifiers such as weight or align.
        Row(
            Modifier.padding(end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Buttons()
        }
    }
}
