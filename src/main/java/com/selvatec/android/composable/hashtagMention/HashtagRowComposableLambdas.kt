/*
 * Holds a composable lambda that draws one hashtag row filled with fixed sample values.
 */
package com.selvatec.android.composable.hashtagMention

import androidx.compose.runtime.Composable

import com.welledor.sdk.R

/**
 * Clicking the row does nothing, because onClick is empty.
 */
internal val sampleHashtagRow: @Composable () -> Unit = {
    HashtagRowComposable(
        hashtagIcon = R.drawable.ic__hashtag_black_48px,
        hashtagName = "#hashtag",
        hashtagCount = "25M",
        onClick = {},
    )
}
