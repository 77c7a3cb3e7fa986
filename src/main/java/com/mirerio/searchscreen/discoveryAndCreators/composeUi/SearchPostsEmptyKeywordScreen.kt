/*
 * Shows the empty state for post search when no keyword has been entered: a Lottie animation
 * loaded from a bundled JSON file, then a centered title and a smaller explanatory line, stacked
 * in one column. It takes no parameters and holds no state, so it renders the same way every time
 * it is composed.
 */
package com.mirerio.searchscreen.discoveryAndCreators.composeUi

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.composable.LottieFromResources
import com.selvatec.android.ui.theme.body1
import com.selvatec.android.ui.theme.body2
import com.selvatec.android.ui.theme.subtitle1
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun SearchPostsEmptyKeywordScreen() {
    // Side padding of 52dp narrows the width the text can wrap in, and the 80dp top padding pushes
    // the content down from the top edge; no bottom padding is set.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 52.dp, top = 80.dp, end = 52.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Height is fixed at 150dp, while the width follows the animation's own sizing.
        LottieFromResources(
            modifier = Modifier
                .height(150.dp),
            fileName = "what_are_you_searching_for.json"
        )
        // The title and body share one color and centered alignment; they differ only in
        // typography style and in the gap above them, 16dp for the title and 8dp for the body.
        Text(
            modifier = Modifier
                .padding(top = 16.dp),
            text = stringResource(R.string.search_empty_search_screen_title),
            color = colorResource(id = R.color.new_black_400),
            style = weAre8Typography.subtitle1,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .padding(top = 8.dp),
            text = stringResource(R.string.search_posts_empty_search_screen_text),
            color = colorResource(id = R.color.new_black_400),
            style = weAre8Typography.body2,
            textAlign = TextAlign.Center
        )
    }
}
