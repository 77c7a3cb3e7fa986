/*
 * Draws the top-creators header above a horizontally scrolling row with one card per creator, in
 * list order. Every tap leaves through the single onEvent callback as a SuggestionEvent paired
 * with the creator's id. The row keeps no state of its own, so a card's label changes only when
 * the caller passes a list with a new isFollowing.
 */
package app.profile.suggestion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.SmallAvatar
import model.RelevantCreatorItem
import suggestions.Follow
import suggestions.OpenProfile
import suggestions.SuggestionEvent
import suggestions.UnFollow

// The own profile's suggested creators under their header's see all: a tap opens the creator, the button follows or unfollows.
@Composable
fun SuggestedCreatorsRow(creators: List<RelevantCreatorItem>, onEvent: (SuggestionEvent, String?) -> Unit) {
    Column {
        RelevantUsersComposables.Header(R.string.top_creators, onEvent)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // An empty list leaves only the header on screen.
            items(creators) { creator ->
                Column(
                    modifier = Modifier.width(120.dp).clickable { onEvent(OpenProfile, creator.id) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SmallAvatar(creator.isVerifiedCreator, creator.profilePictureUri)
                    Text(text = creator.username)
                    // Label and event read the same isFollowing, so a followed creator shows
                    // following and sends UnFollow. This inner clickable takes the tap, so a tap
                    // on the label doesn't also open the profile.
                    Text(
                        text = stringResource(if (creator.isFollowing) R.string.following else R.string.follow),
                        modifier = Modifier.clickable { onEvent(if (creator.isFollowing) UnFollow else Follow, creator.id) }
                    )
                }
            }
        }
    }
}
