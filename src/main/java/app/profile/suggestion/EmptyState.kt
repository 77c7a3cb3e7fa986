/*
 * The card that closes a short row of suggestions: it asks to discover more people, and a tap
 * reports through onClick.
 */
package app.profile.suggestion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R

@Composable
fun EmptyState(onClick: () -> Unit) {
    Box(
        modifier = Modifier.padding(8.dp).width(150.dp).height(224.dp).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(R.string.discover_people))
    }
}
