/*
 * The own profile's row of buttons, as the other profile's AddFollowRelevantButtonsRow is its own:
 * Edit profile and Share profile, which send EditProfile and ShareProfile to onEvent, and the
 * relevant-creators toggle, whose new value goes to onShowRelevantCreators. While a profile field
 * of the user is rejected (rejectedProfileData names those fields), Edit profile carries the
 * unread dot.
 */
package app.profile.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.selvatec.android.ui.components.composeComponents.EditProfile
import com.selvatec.android.ui.components.composeComponents.ShareProfile
import com.welledor.sdk.R

@Composable
fun ProfileSuggestionToggleRow(
    onEvent: (ProfileViewEvent) -> Unit,
    rejectedProfileData: List<String>,
    onShowRelevantCreators: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.padding(end = 4.dp).weight(1f)) {
            EditProfile(Modifier.fillMaxWidth()) { onEvent(ProfileViewEvent.EditProfile) }
            if (rejectedProfileData.isNotEmpty()) {
                Image(painterResource(R.drawable.unread_circle), null, Modifier.align(Alignment.TopEnd))
            }
        }
        ShareProfile(Modifier.padding(end = 4.dp).weight(1f)) { onEvent(ProfileViewEvent.ShareProfile) }
        ShowRelevantButton(onShowRelevantCreators = onShowRelevantCreators)
    }
}
