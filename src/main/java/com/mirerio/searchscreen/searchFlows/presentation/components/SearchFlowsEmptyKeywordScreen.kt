/*
 * Draws a centered empty state in one column: a Lottie animation, then a title and body text from
 * app resources. Both texts share one color and alignment and differ only in style and spacing.
 */
package com.mirerio.searchscreen.searchFlows.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R as AppRes
import com.selvatec.android.composable.LottieFromResources
import com.selvatec.android.ui.theme.body1
import com.selvatec.android.ui.theme.body2
import com.selvatec.android.ui.theme.subtitle1
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
internal fun SearchFlowsEmptyKeywordScreen() {
    // The 52dp side insets keep the centered text narrower than the screen, so long strings wrap
    // inside them.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 52.dp, top = 80.dp, end = 52.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The animation is named by its JSON file string, so renaming that file means changing
        // this argument.
        LottieFromResources(Modifier.size(150.dp), "what_are_you_searching_for.json")
        Text(
            text = stringResource(AppRes.string.search_empty_search_screen_title),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(AppRes.color.new_black_400),
            textAlign = TextAlign.Center,
            style = weAre8Typography.subtitle1
        )
        // Body text sits 8dp under the title, against 16dp above the title, and uses c() instead
        // of m().
        Text(
            text = stringResource(AppRes.string.search_flows_empty_search_screen_text),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(AppRes.color.new_black_400),
            textAlign = TextAlign.Center,
            style = weAre8Typography.body2
        )
    }
}
