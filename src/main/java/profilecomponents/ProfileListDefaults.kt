/*
 * Gives profile post lists a default empty state: the shared empty-posts screen, called with true.
 */
package profilecomponents

import androidx.compose.runtime.Composable
import app.profile.composables.EmptyScreenOnPublicAndPrivatePostsOnProFile

object ProfileListDefaults {
    val emptyContent: @Composable () -> Unit = { EmptyScreenOnPublicAndPrivatePostsOnProFile(true) }
}
