/*
 * Wraps Unmute with the unmute icon and a default 112×32dp size.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R

@Composable
fun UnmuteButtonComposable(
    modifier: Modifier?,
    action: () -> Unit
) {
    // A non-null modifier is used as given, with no default size added, so callers that pass one
    // must set the size themselves.
    Unmute(
        // A null modifier falls back to the standard button size
        modifier = modifier ?: Modifier
            .width(112.dp)
            .height(32.dp),
        action = { action() },
        imageId = R.drawable.unmute_icon
    )
}

@Preview
@Composable
fun PreviewUnmuteList(
    ) {
    // The preview passes a padding-only modifier, so the default size is not used here.
    UnmuteButtonComposable(
        modifier = Modifier.padding(end = 4.dp),
        action = { }
    )
}
