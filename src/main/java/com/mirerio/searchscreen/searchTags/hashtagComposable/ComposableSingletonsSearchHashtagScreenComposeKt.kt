/*
 * Holds one composable lambda, created once in a singleton object, that callers reuse to render
 * FeedSearchNoResultsScreen.
 */
package com.mirerio.searchscreen.searchTags.hashtagComposable

import androidx.compose.runtime.Composable
import com.mirerio.searchscreen.FeedSearchNoResultsScreen

object ComposableSingletonsSearchHashtagScreenComposeKt {
    // Shared content shown when a hashtag search has no results
    internal val `lambda-1`: @Composable () -> Unit = {
        FeedSearchNoResultsScreen()
    }
}
