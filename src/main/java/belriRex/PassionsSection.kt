/*
 * Draws a profile's passions as a padded flow of text labels, eight dp apart, that wraps onto new
 * lines when the width runs out.
 */
package belriRex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// A profile's passions as a wrapping row of labels; no passions, no row.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PassionsSection(passionList: List<String>?) {
    // A null list and an empty list both return here before any layout is emitted, so the section
    // takes no space at all.
    if (passionList.isNullOrEmpty()) return
    FlowRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        passionList.forEach { Text(text = it) }
    }
}
