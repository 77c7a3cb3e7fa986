/*
 * Builds a profile header from a cover image, an avatar with an edit icon, a row of three tappable
 * counts, and a cover edit icon, all inside one ConstraintLayout. The parts place themselves
 * against each other through layout references that ProfileHeader creates once and passes down. No
 * state is kept here; every tap becomes a ProfileViewEvent handed to onEvent. The isFromSearch
 * flag makes the header read-only: it hides both edit icons and disables the friends and following
 * counts.
 */
package app.profile.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.AvatarHand
import com.selvatec.android.ui.components.composeComponents.SmallAvatar
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.theme.bodyText
import com.selvatec.android.ui.theme.bodyTitle
import com.selvatec.android.utils.FormatUtils

@Composable
fun ProfileHeader(
    modifier: Modifier = Modifier,
    profilePic: String = "",
    backgroundPic: String = "",
    userName: String = "",
    friendsNumber: Long,
    followingNumber: Long,
    followersNumber: Long,
    showFriendsBadge: Boolean = false,
    isFromSearch: Boolean = false,
    onEvent: (ProfileViewEvent) -> Unit,
) {
    // The header's modifier is handed to its parts, not to the layout itself.
    ConstraintLayout(modifier = Modifier.wrapContentHeight()) {

        // Four references shared by the parts below; each is claimed by exactly one constrainAs
        // call and read by the others as an anchor, e.g. profileNumbers hangs off
        // backgroundPicture's bottom and profilePicture's end.
        val (backgroundPicture, profilePicture, profileNumbers, changeBackgroundPic) = createRefs()

        // Composed first, so later siblings that overlap the cover are drawn above it.
        BackgroundPicture(
            modifier = modifier,
            backgroundRef = backgroundPicture,
            imageUrl = backgroundPic
        )

        // Only the friends and following counts are gated by isFromSearch; the followers count is
        // built without isReadOnly.
        ProfileNumbers(
            numbersRef = profileNumbers,
            backgroundRef = backgroundPicture,
            avatarRef = profilePicture,
            friendsNumber = friendsNumber,
            followersNumber = followersNumber,
            followingNumber = followingNumber,
            showFriendsBadge = showFriendsBadge,
            isReadOnly = isFromSearch,
            onEvent = onEvent
        )

        // Composed after the cover, so the avatar is drawn over it where the two overlap.
        ProfilePicHandChangePicComponent(
            modifier = modifier,
            avatarRef = profilePicture,
            changeBackgroundRef = changeBackgroundPic,
            avatarUrl = profilePic,
            isReadOnly = isFromSearch,
            onEvent = onEvent,
            name = userName
        )

        // Composed last, so the cover edit icon is drawn above everything else in the header.
        ChangeBackgroundPicUi(
            modifier = modifier,
            isReadOnly = isFromSearch,
            backgroundPicRef = changeBackgroundPic,
            headerRef = backgroundPicture,
            onEvent = onEvent
        )
    }
}

@Composable
private fun ConstraintLayoutScope.BackgroundPicture(
    modifier: Modifier,
    backgroundRef: ConstrainedLayoutReference,
    imageUrl: String
) {
    // BackgroundPictureConstraints pins this box to the top, at full width and 80% of the layout's
    // height; the image then fills the box.
    Box(modifier = modifier.constrainAs(backgroundRef, BackgroundPictureConstraints)) {
        // An empty URL, which is also the default, shows the bundled yellow placeholder instead of
        // starting a load.
        if (imageUrl.isEmpty()) {
            Image(
                painterResource(R.drawable.empty_profile_bg_yellow),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxSize()
            )
        } else {
            // Coil loads the URL asynchronously; Crop keeps the aspect ratio and trims whatever
            // overflows the box.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl).build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxSize()
            )
        }

    }
}

@Composable
private fun ConstraintLayoutScope.ChangeBackgroundPicUi(
    modifier: Modifier,
    isReadOnly: Boolean,
    backgroundPicRef: ConstrainedLayoutReference,
    headerRef: ConstrainedLayoutReference,
    onEvent: (ProfileViewEvent) -> Unit
) {

    // The box sits at the cover's bottom end; because the 16dp padding comes after the
    // constraints, it insets the icon from those edges.
    Box(
        modifier = modifier
            .constrainAs(backgroundPicRef) {
                bottom.linkTo(headerRef.bottom)
                end.linkTo(parent.end)
            }
            .padding(16.dp)
            .then(if (isReadOnly) Modifier.height(32.dp) else Modifier.wrapContentHeight())
    ) {
        // In read-only mode the box stays empty but keeps the icon's 32dp height. It therefore
        // stays 64dp tall (16 + 32 + 16) either way, so the avatar, whose top is linked to this
        // box's top, does not move.
        if (!isReadOnly) {
            // A null indication means a tap shows no ripple; the remembered interaction source
            // keeps the same instance across recompositions.
            Image(
                painter = painterResource(id = R.drawable.ic_edit_cover_camera),
                contentDescription = "change background-image",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onEvent(ProfileViewEvent.ChangeBackgroundPic) }
                    .align(Alignment.TopEnd)
                    .height(32.dp)
                    .width(32.dp)
            )
        }
    }
}


@Composable
private fun ConstraintLayoutScope.ProfileNumbers(
    numbersRef: ConstrainedLayoutReference,
    backgroundRef: ConstrainedLayoutReference,
    avatarRef: ConstrainedLayoutReference,
    friendsNumber: Long,
    followersNumber: Long,
    followingNumber: Long,
    showFriendsBadge: Boolean,
    isReadOnly: Boolean,
    onEvent: (ProfileViewEvent) -> Unit
) {

    // The numbers span from the avatar's end to the layout's end and start just below the cover.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(numbersRef) {
                top.linkTo(backgroundRef.bottom)
                start.linkTo(avatarRef.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
    ) {
        // Each StatItem takes weight 1f, so the three counts split the row's width equally; the
        // padding comes before the background, so the grey fill starts 8dp inside the row's edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .background(Color.LightGray),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Friends is the only count that can show the unread badge.
            StatItem(
                valueLong = friendsNumber,
                text = stringResource(R.string.friends),
                isEnabled = !isReadOnly,
                showBadge = showFriendsBadge,
                onClick = { onEvent(ProfileViewEvent.OpenFriends) }
            )

            // No isEnabled is passed, so the default of true applies and this count reacts to taps
            // in either mode.
            StatItem(
                valueLong = followersNumber,
                text = stringResource(R.string.followers),
                onClick = { onEvent(ProfileViewEvent.OpenFollowers) }
            )

            StatItem(
                valueLong = followingNumber,
                text = stringResource(R.string.following),
                isEnabled = !isReadOnly,
                onClick = { onEvent(ProfileViewEvent.OpenFollowing) }
            )

        }
    }

}


@Composable
fun RowScope.StatItem(
    valueLong: Long,
    text: String,
    isEnabled: Boolean = true,
    showBadge: Boolean = false,
    onClick: () -> Unit,
) {
    // Keyed on valueLong, so the formatted text is recomputed only when the count changes, not on
    // every recomposition.
    val value by remember(valueLong) {
        mutableStateOf(FormatUtils.formatNumberForViewing(valueLong))
    }
    // weight(1f) is available because this is a RowScope extension, so callers must place it
    // inside a Row.
    ConstraintLayout(
        modifier = Modifier
            .weight(1f)
            .clickableWithoutRipple {
                // A disabled item still receives the tap but drops it, so no event reaches the
                // caller; the texts below also switch to the secondary colour.
                if (isEnabled) {
                    onClick()
                }
            }
    ) {
        val (labelRef, valueRef, unreadBadge) = createRefs()

        // The formatted number is centred at the top of the item.
        Text(
            value,
            textAlign = TextAlign.Center,
            style = bodyTitle().copy(
                color = colorResource(if (isEnabled) R.color.new_black else R.color.secondary_text_colour)
            ),
            modifier = Modifier.constrainAs(valueRef, ProfileNumbersConstraints)
        )

        // The label hangs under the number with an extra 4dp gap.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = bodyText().copy(
                color = colorResource(if (isEnabled) R.color.new_black else R.color.secondary_text_colour)
            ),
            modifier = Modifier
                .padding(top = 4.dp)
                .constrainAs(labelRef, StatItemTextConstraints(valueRef))
        )

        // The badge's bottom meets the label's top at the item's end, placing it above the label's
        // right side. Coil loads it from a bundled drawable id.
        if (showBadge) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.unread_circle).build(),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(unreadBadge, UnreadBadgeConstraints(labelRef))
                    .padding(top = 4.dp, end = 8.dp)
            )
        }

    }
}


@Composable
private fun ConstraintLayoutScope.ProfilePicHandChangePicComponent(
    modifier: Modifier,
    avatarRef: ConstrainedLayoutReference,
    changeBackgroundRef: ConstrainedLayoutReference,
    avatarUrl: String,
    isReadOnly: Boolean,
    onEvent: (ProfileViewEvent) -> Unit,
    name: String
) {

    // The avatar box's top is aligned with the top of the cover edit box, so its height follows
    // that box's 64dp rise above the cover's bottom.
    Box(
        modifier = modifier
            .constrainAs(avatarRef) {
                top.linkTo(changeBackgroundRef.top)
            }
            .padding(start = 16.dp),
        contentAlignment = Alignment.BottomStart,
    ) {
        SmallAvatar(true, avatarUrl, 104f)

        // Hidden in read-only mode; otherwise the icon sits at the box's bottom end, over the
        // avatar.
        if (!isReadOnly) {
            Image(
                painter = painterResource(id = R.drawable.ic_edit_cover_camera),
                contentDescription = "change profile pic-image",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onEvent(ProfileViewEvent.ChangeProfilePic) }
                    .align(Alignment.BottomEnd)
                    .height(32.dp)
                    .width(32.dp)
            )
        }
        // Composed last in the Box, so it is drawn above both the avatar and the edit icon.
        AvatarHand(36f, name)
    }

}
