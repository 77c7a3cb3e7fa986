/*
 * The hashtag feed's title: the hashtag, with its sign, above the pager.
 */
package com.mirerio.searchscreen.hashtagFeed.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selvatec.android.ui.theme.WeAre8Typography

/**
 * Adds the sign itself, so callers pass the bare tag: "travel" shows "#travel", and a tag that
 * already starts with the sign shows two.
 */
@Composable
fun HashtagTitle(hashtagTitle: String) {
    Text(
        text = "#$hashtagTitle",
        modifier = Modifier.padding(16.dp),
        style = WeAre8Typography.titleMedium.copy(fontWeight = FontWeight.Black)
    )
}
