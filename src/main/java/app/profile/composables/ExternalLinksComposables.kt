/*
 * Renders a creator's external-links row on a profile and turns taps on it into profile events.
 * Nothing is drawn for a missing profile or a non-creator. Otherwise the row shows an ocean icon
 * and the link title when there is exactly one link, or a black icon and a summary string when
 * there are more. The whole row is one tap target: with one link it emits GoToExternalLink
 * carrying that link's URL, and with more it emits OpenExternalLinks so the caller can show the
 * list.
 */
package app.profile.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.ui.theme.bodyText
import com.selvatec.android.ui.theme.bodyTitle

@Composable
fun externalLinks(
    userProfile: UserProfile?,
    onEvent: (ProfileViewEvent) -> Unit
) {
    // Both early returns make the composable emit nothing, so the caller's layout gets no row or
    // padding for these profiles.
    if (userProfile == null) return
    if (!userProfile.isUserCreator()) return

    // Remembered so the same interaction source survives recompositions; with indication set to
    // null, taps show no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .padding(start = 16.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (userProfile.externalLinksList != null) {
                        // A single link is opened directly, and a missing URL is sent as an empty
                        // string rather than dropping the event.
                        if (userProfile.externalLinksList!!.count() == 1) {
                            onEvent(ProfileViewEvent.GoToExternalLink(
                                    userProfile.externalLinksList?.get(0)?.linkURL ?: ""))
                        } else {
                            onEvent(ProfileViewEvent.OpenExternalLinks)
                        }
                    }
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null list is treated as empty, so nothing is drawn inside the row.
        val links = userProfile.externalLinksList ?: emptyList()

        when (links.size) {
            0 -> {}
            1 -> {
                Image(
                    painter = painterResource(
                        R.drawable.link_icon_ocean
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

                Text(
                    text = links.firstOrNull()?.linkTitle ?: "",
                    color = colorResource(
                        R.color.ocean
                    ),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = bodyText()
                )
            }
            else -> {
                Image(
                    painterResource(
                        R.drawable.link_icon_black
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

                val context = LocalContext.current
                // Exactly two links use a separate string resource from larger counts.
                val stringId =
                    if (links.count() == 2) R.string.profile_external_link_total_2 else R.string.profile_external_link
                // The first link's title and the number of remaining links are passed as format
                // arguments; with four links, for example, the second argument is "3".
                Text(
                    context.getString(
                        stringId,
                        links[0].linkTitle,
                        "${links.count() - 1}"
                    ),
                    color = colorResource(R.color.new_black),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = bodyTitle()
                )
            }
        }
    }
}
