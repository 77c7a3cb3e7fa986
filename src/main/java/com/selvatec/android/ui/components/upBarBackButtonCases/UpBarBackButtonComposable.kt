/*
 * A Compose top bar: TopBarLayout draws a full-width bar 44dp high, with BackButton pinned to the
 * start and a single-line centered title. BackButton is a 44dp tap area with no ripple around a
 * 24dp back arrow. The preview renders the bar with only a string resource title.
 */
package com.selvatec.android.ui.components.upBarBackButtonCases

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.AppResources
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun TopBarLayout(text: String? = null, @StringRes titleId: Int?, goBackAction: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(44.dp)) {
        BackButton(Modifier.align(Alignment.CenterStart).size(44.dp), goBackAction)
        // titleId takes priority over text, and if both are null the title is empty. For example,
        // titleId = null and text = "Settings" shows "Settings", while any titleId ignores text.
        val titleText = titleId?.let { stringResource(id = titleId) } ?: text.orEmpty()
        Text(
            titleText,
            Modifier.align(Alignment.Center).padding(start = 44.dp, end = 10.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = weAre8Typography.titleMedium,
        )
    }
}

@Composable
fun BackButton(modifier: Modifier = Modifier, goBackAction: () -> Unit) {
    // remember keeps one interaction source across recompositions; with indication = null, presses
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .clickable(
                onClick = goBackAction,
                indication = null,
                interactionSource = interactionSource,
            )
            .size(44.dp)
    ) {
        Image(
            painterResource(AppResources.drawable.ic_direction_back),
            contentDescription = stringResource(AppResources.string.back),
            modifier = Modifier.size(24.dp).align(Alignment.Center),
            contentScale = ContentScale.Crop,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun testUpBar() {
    TopBarLayout(text = null, titleId = AppResources.string.active_pledges, goBackAction = {},)
}
