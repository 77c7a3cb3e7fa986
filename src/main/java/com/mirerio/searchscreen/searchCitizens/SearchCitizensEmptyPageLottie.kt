/*
 * Draws the empty state of the account search screen as a centred column: a bundled animation
 * above a title and a body text. Both texts come from string resources, share one colour and
 * centre alignment, and differ only in typography style and top spacing.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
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
fun SearchCitizensEmptyPageLottie() {
    // The 42dp side padding narrows the column so the centred texts wrap inside it.
    // Arrangement.Top keeps the content at the top, below the 80dp top padding.
    Column(
        modifier = Modifier.padding(start = 42.dp, end = 42.dp, top = 80.dp,  bottom = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The animation is fixed at 150dp square, and its source is passed to LottieFromResources
        // only by the file name "find_friend.json".
        LottieFromResources(
            modifier = Modifier
                .size(150.dp),
            fileName = "find_friend.json",
        )
        // The title sits 16dp below the animation and uses the m() style.
        Text(
            text = stringResource(id = R.string.search_accounts_empty_search_screen_title),
            modifier = Modifier
                .padding(top = 16.dp),
            color = colorResource(id = R.color.new_black_400),
            textAlign = TextAlign.Center,
            style = weAre8Typography.subtitle1
        )

        // The body text sits 8dp below the title and uses the c() style.
        Text(
            text = stringResource(id = R.string.search_accounts_empty_search_screen_text),
            modifier = Modifier
                .padding(top = 8.dp),
            color = colorResource(id = R.color.new_black_400),
            textAlign = TextAlign.Center,
            style = weAre8Typography.body2
        )
    }
}
