/*
 * The relevant creators' list of RelevantCreatorsFragment: one row per creator (avatar, name and who
 * connects them, a follow or unfollow button). Each tap reaches the listener as the tapped part, the
 * creator's id and whether they follow the user. Reaching the last row calls scrollListener.
 */
package suggestion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.GenericButton
import com.selvatec.android.ui.components.composeComponents.SmallAvatar
import model.RelevantCreatorItem as CreatorRow

/** The parts of a relevant creator's row that a tap can reach. */
sealed class RelevantListItem
object SwitchItem : RelevantListItem()
object RelevantCreatorItem : RelevantListItem()
object RelevantHeaderItem : RelevantListItem()
object RelevantHeaderItemHide : RelevantListItem()
object RelevantHeaderItemShow : RelevantListItem()
object RelevantButtonFollowItem : RelevantListItem()
object RelevantButtonFollowFollowedItem : RelevantListItem()
object RelevantButtonUnFollowItem : RelevantListItem()
object RelevantButtonUnFollowFollowedItem : RelevantListItem()

@Composable
fun RelevantCreatorList(
    refreshing: Boolean,
    items: MutableList<CreatorRow>,
    atBottom: Boolean,
    scrollListener: () -> Unit,
    listener: (RelevantListItem, String?, Boolean) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(items.size) { index ->
            val item = items[index]
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                SmallAvatar(item.isVerifiedCreator, item.profilePictureUri)
                Column(
                    modifier = Modifier.weight(1f)
                        .clickable { listener(RelevantCreatorItem, item.id, item.isFollowed) }
                ) {
                    Text(text = item.name)
                    if (item.connectingName.isNotBlank()) Text(text = item.connectingName)
                }
                if (item.isFollowing) {
                    GenericButton(stringId = R.string.following, modifier = null) {
                        listener(
                            if (item.isFollowed) RelevantButtonUnFollowFollowedItem else RelevantButtonUnFollowItem,
                            item.id, item.isFollowed
                        )
                    }
                } else {
                    GenericButton(stringId = R.string.follow, modifier = null) {
                        listener(
                            if (item.isFollowed) RelevantButtonFollowFollowedItem else RelevantButtonFollowItem,
                            item.id, item.isFollowed
                        )
                    }
                }
            }
            // The last row asks for the next page, once per list size, and not during a refresh.
            if (index == items.size - 1 && !refreshing && !atBottom) {
                LaunchedEffect(items.size) { scrollListener() }
            }
        }
    }
}
