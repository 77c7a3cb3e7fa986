/*
 * Composable empty state shown when a feed search finds no matches: a centred column puts an
 * animation above a headline and a follow-up hint. Strings, colours and typography come from
 * shared SDK resources and the theme, so it takes no parameters and holds no state.
 */
package com.mirerio.searchscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvatec.android.composable.LottieFromResources
import com.selvatec.android.ui.theme.body2
import com.selvatec.android.ui.theme.subtitle1
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun FeedSearchNoResultsScreen() {
    // Fills the width with 52dp side margins, so the centred text wraps inside them; content
    // starts 80dp from the top.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 52.dp, top = 80.dp, end = 52.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // The animation is loaded by file name from resources and drawn in a 150dp square.
        LottieFromResources(modifier = Modifier.size(150.dp), fileName = "no_results.json")
        Text(
            text = stringResource(id = com.welledor.sdk.R.string.oops_no_matches),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(id = com.welledor.sdk.R.color.new_black_400),
            style = weAre8Typography.subtitle1,
            textAlign = TextAlign.Center
        )
        // The smaller body style and 8dp gap set this hint apart from the headline above it.
        Text(
            text = stringResource(id = com.welledor.sdk.R.string.please_try_again),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = com.welledor.sdk.R.color.new_black_400),
            style = weAre8Typography.body2,
            textAlign = TextAlign.Center
        )
    }
}
