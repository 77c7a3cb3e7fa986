/*
 * Draws the top bar of the flow post editor: a leading close or back icon, then a trailing action
 * picked by the editor mode. The caller owns all state and passes in whether posting is allowed,
 * plus two callbacks; the bar only reads them. Upload and reply modes show a square button. Edit
 * mode shows a title and a save text link. In every mode the post callback runs only while
 * postIsActive is true, so a disabled action can still be tapped but does nothing. Three previews
 * render one mode each inside the app theme.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.GenericSquareButton
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.theme.WeAre8Theme
import com.selvatec.android.ui.theme.WeAre8Typography

/**
 * The bar holds no state of its own, so it redraws whenever the caller passes a new postIsActive
 * or mode. onCancelClicked is not gated by postIsActive, so cancel or back works even while
 * posting is disabled.
 */
@Composable
fun RalreRixCreationTopBar(
    onCancelClicked: () -> Unit,
    postIsActive: Boolean,
    onPostClicked: () -> Unit,
    ralreRixEditorMode: RalreRixEditorMode
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Upload and edit show a close icon. With three modes, only reply falls through to the
            // back arrow.
            val cancelPainterId = if (ralreRixEditorMode == RalreRixEditorMode.EditRalreRix || ralreRixEditorMode == RalreRixEditorMode.UploadRalreRix)
                R.drawable.ic_action_cancel_black
            else
                R.drawable.ic_direction_back

            Image(
                painter = painterResource(id = cancelPainterId),
                contentDescription = null,
                modifier = Modifier
                    .clickableWithoutRipple(onCancelClicked)
                    .padding(start = 16.dp)
                    .width(24.dp)
                    .height(24.dp),
                alignment = Alignment.Center
            )

            // This weighted spacer takes the free width, which pushes the trailing action to the
            // end. In edit mode a second weight 1f spacer shares that width equally with this one,
            // so the title sits between the icon and the save link.
            Spacer(modifier = Modifier.weight(1f))

            // Each mode renders its own trailing content, so a new mode with no branch here gets
            // no trailing action at all.
            when (ralreRixEditorMode) {
                RalreRixEditorMode.UploadRalreRix -> {
                    // Active gives white text on ocean; inactive gives secondary text on light
                    // black. The look alone signals whether a tap will post.
                    GenericSquareButton(
                        modifier = Modifier
                            .padding(end = 16.dp),
                        textColor = if (postIsActive)
                            R.color.white
                        else
                            R.color.secondary_text_colour,
                        stringIdResource = R.string.post_capitalized,
                        buttonBackgroundColor = if (postIsActive)
                            R.color.ocean
                        else
                            R.color.new_black_light
                    ) {
                        // The button stays clickable while inactive, and this check turns such
                        // taps into no-ops.
                        if (postIsActive) {
                            onPostClicked()
                        }
                    }
                }
                RalreRixEditorMode.EditRalreRix -> {
                    // The title is one line and is ellipsized, so a long translation shrinks
                    // instead of pushing the save link off the row.
                    Text(
                        text = stringResource(id = R.string.edit_flow),
                        modifier = Modifier.padding(
                            start = 28.dp,
                            end = 16.dp,
                        ),
                        color = colorResource(R.color.black),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = WeAre8Typography.titleMedium,
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        modifier = Modifier
                            .padding(
                                start = 28.dp,
                                top = 4.dp,
                                end = 16.dp
                            )
                            .clickableWithoutRipple {
                                // Same gate as the buttons: while inactive, the save link only
                                // greys to black 300 and ignores taps.
                                if (postIsActive) {
                                    onPostClicked()
                                }
                            },
                        text = stringResource(id = R.string.save_post),
                        color = if (postIsActive) colorResource(id = R.color.ocean) else colorResource(
                            R.color.new_black_300
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = WeAre8Typography.bodyLarge
                    )
                }
                // Reply is laid out like upload, with the same colours and gate, and differs only
                // in its label.
                RalreRixEditorMode.ReplyToRalreRix -> {
                    GenericSquareButton(
                        modifier = Modifier
                            .padding(end = 16.dp),
                        textColor = if (postIsActive)
                            R.color.white
                        else
                            R.color.secondary_text_colour,
                        stringIdResource = R.string.reply_capitalized,
                        buttonBackgroundColor = if (postIsActive)
                            R.color.ocean
                        else
                            R.color.new_black_light
                    ) {
                        if (postIsActive) {
                            onPostClicked()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the enabled upload state with the close icon and the ocean Post button.
 */
@Preview(
    showBackground = true
)
@Composable
fun UploadRalreRixPreview() {
    WeAre8Theme {
        RalreRixCreationTopBar(
            onCancelClicked = {},
            postIsActive = true,
            onPostClicked = {},
            ralreRixEditorMode = RalreRixEditorMode.UploadRalreRix
        )
    }
}

/**
 * Shows the disabled reply button alongside the back arrow.
 */
@Preview(showBackground = true)
@Composable
fun ReplyToRalreRixPreview() {
    WeAre8Theme {
        RalreRixCreationTopBar(
            onCancelClicked = {},
            postIsActive = false,
            onPostClicked = {},
            ralreRixEditorMode = RalreRixEditorMode.ReplyToRalreRix
        )
    }
}

/**
 * Shows the edit title with the greyed, inactive save link.
 */
@Preview(showBackground = true)
@Composable
fun EditRalreRixPreview() {
    WeAre8Theme {
        RalreRixCreationTopBar(
            onCancelClicked = {},
            postIsActive = false,
            onPostClicked = {},
            ralreRixEditorMode = RalreRixEditorMode.EditRalreRix
        )
    }
}
