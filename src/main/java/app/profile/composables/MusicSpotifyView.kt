/*
 * Renders a profile's anthem as a tappable card: when an anthem is present, a row shows a
 * thumbnail, the track title, a Spotify icon and the artist inside a ConstraintLayout, plus an
 * optional play/pause control. Every user action goes upward through the onEvent callback as a
 * ProfileViewEvent, and the card neither opens links nor plays audio itself. The thumbnail helper
 * binds the left anchor that the title, icon and artist constraints start from. The toggle keeps
 * its own playing flag and emits a play or pause event each time that flag flips.
 */
package app.profile.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.welledor.sdk.R
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.ui.theme.bodyText
import com.selvatec.android.ui.theme.title

@Composable
fun MusicSpotifyView(
    modifier: Modifier = Modifier,
    anthem: InfluencerProfileDto.Anthem?,
    onEvent: (event: ProfileViewEvent) -> Unit,
) {

    // Shared vertical inset in dp, used as top padding on the title and bottom padding on the
    // icon, matching the thumbnail's 8dp padding so the text column lines up with the image.
    val thumbnailOffset = 8f

    // A null anthem renders nothing, so no empty card space is reserved.
    anthem?.let { anthem ->
        val interactionSource = remember { MutableInteractionSource() }
        // Padding comes before clickable, shadow and background, so the 16dp side margins and 10dp
        // bottom margin lie outside both the tap area and the white card. The tap has no
        // indication, so it shows no ripple, and it sends GoToSpotify with the anthem's open URL.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) { onEvent(ProfileViewEvent.GoToSpotify(anthem.openAnthemUrl)) }
                .wrapContentHeight()
                .shadow(
                    elevation = 6.dp,
                    shape = RoundedCornerShape(8.dp),
                    spotColor = colorResource(R.color.shadow),
                )
                .background(color = Color.White),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The text block takes 70% of the row width, leaving the remainder for the play
            // toggle.
            ConstraintLayout(modifier = Modifier.fillMaxWidth(0.7f)) {
                // thumbnailRef is bound inside thumbnail(), while the other three are bound below,
                // and all three resolve their start against the thumbnail's end.
                val (thumbnailRef, titleRef, artistRef, spotifyIconRef) = createRefs()

                thumbnail(anthem, thumbnailRef)

                (anthem.title ?: "aqaaa").let {
                    // The title is pinned to the top next to the thumbnail and kept to one
                    // ellipsized line; a null title falls back to a fixed literal.
                    Text(
                        modifier = Modifier
                            .constrainAs(titleRef) {
                                top.linkTo(parent.top)
                                start.linkTo(thumbnailRef.end)
                            }
                            .padding(top = thumbnailOffset.dp),
                        text = it,
                        style = title(),
                        color = colorResource(R.color.new_black),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // With its top linked to the title's bottom and its bottom to the parent, the icon
                // centers in the band between them, and its bottom padding mirrors the title's top
                // offset.
                Image(
                    painter = painterResource(id = R.drawable.spotify_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(spotifyIconRef) {
                            start.linkTo(thumbnailRef.end)
                            bottom.linkTo(parent.bottom)
                            top.linkTo(titleRef.bottom)
                        }
                        .padding(top = 0.dp, bottom = thumbnailOffset.dp)
                        .size(24.dp),
                    contentScale = ContentScale.Crop,
                )

                (anthem.artist ?: "aqaaa").let {
                    // The artist starts 16dp after the icon and shares the icon's vertical
                    // constraints, so both center on the same band; a null artist falls back to
                    // the same literal as the title.
                    Text(
                        modifier = Modifier
                            .constrainAs(artistRef) {
                                start.linkTo(spotifyIconRef.end)
                                bottom.linkTo(parent.bottom)
                                top.linkTo(titleRef.bottom)
                            }
                            .padding(start = 16.dp),
                        text = it,
                        style = bodyText(),
                        color = colorResource(R.color.new_black),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // The play toggle is only offered when a preview track exists
            if (!anthem.previewUrl.isNullOrEmpty()) {
                togglePlayButton(onEvent)
            }
        }
    }
}

@Composable
private fun ConstraintLayoutScope.thumbnail(
    anthem: InfluencerProfileDto.Anthem,
    moveToColumn: ConstrainedLayoutReference
) {
    // A null or blank URL draws a solid dark 40dp square instead of an image, so the text and icon
    // lay out identically either way.
    if (anthem.thumbnailUrl.isNullOrBlank()) {
        Box(
            modifier = Modifier
                .constrainAs(moveToColumn) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                }
                .padding(8.dp)
                .size(40.dp)
                .background(color = colorResource(R.color.new_black))
        )
    } else {
        // Otherwise Coil loads the URL asynchronously with the same constraints, padding and size
        // as the placeholder, so the ref is a 56dp square slot (8 + 40 + 8) in both branches.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(anthem.thumbnailUrl)
                .build(),
            modifier = Modifier
                .constrainAs(moveToColumn) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                }
                .padding(8.dp)
                .size(40.dp),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun togglePlayButton(callback: (event: ProfileViewEvent) -> Unit) {
    // The playing flag starts false and is remembered here; nothing passed into this function sets
    // it, only taps on this control.
    var isPlaying by remember {
        mutableStateOf(false)
    }

    val interactionSource = remember { MutableInteractionSource() }
    // derivedStateOf reads isPlaying, so the icon recomputes when the flag flips: true shows the
    // pause drawable, false the play drawable.
    val iconRes by remember {
        derivedStateOf {
            if (isPlaying) R.drawable.spotify_pause else R.drawable.play_spotify
        }
    }

    // The drawable resource id is handed to Coil as the image model.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(iconRes)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .padding(4.dp)
            .size(44.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // The flag flips first and the event is chosen from the new value: the first tap
                // goes from false to true and sends PlayAnthemPreview, the second sends
                // PauseAnthemPreview.
                isPlaying = !isPlaying
                if (isPlaying) {
                    callback(ProfileViewEvent.PlayAnthem)
                } else {
                    callback(ProfileViewEvent.PauseAnthem)
                }
            },
        contentScale = ContentScale.Crop,
    )


}
