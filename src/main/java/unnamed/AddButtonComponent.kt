/*
 * Chooses which friend-status button to show from a status string and reports a tap as an action
 * string. A null size falls back to a 112 dp square in every branch.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvatec.android.ui.components.composeComponents.AddFriendButton
import com.selvatec.android.ui.components.composeComponents.Friend
import com.selvatec.android.ui.components.composeComponents.Pending

@Composable
public fun AddButtonComposable(
    enabled: Boolean = true,
    size: Modifier?,
    status: String,
    action: (String) -> Unit,
) {
    // "requested" shows Pending, and "friends" shows Friend, which receives no enabled flag.
    // "declined" and any unknown status render the same add button as "not_requested", and all
    // three report "not_requested".
    when (status) {
        "requested" -> Pending(
            isLight = enabled,
            modifier = size ?: Modifier.size(112.dp),
            action = { action("requested") }
        )
        "friends" -> Friend(
            modifier = size ?: Modifier.size(112.dp),
            action = {
                action("friends")
            }
        )
        "not_requested" -> AddFriendButton(
            isLight = enabled,
            modifier = size ?: Modifier.size(112.dp),
            action = { action("not_requested") }
        )
        "declined" -> AddFriendButton(
            isLight = enabled,
            modifier = size ?: Modifier.size(112.dp),
            action = { action("not_requested") }
        )
        else -> AddFriendButton(
            isLight = enabled,
            modifier = size ?: Modifier.size(112.dp),
            action = { action("not_requested") }
        )
    }
}
