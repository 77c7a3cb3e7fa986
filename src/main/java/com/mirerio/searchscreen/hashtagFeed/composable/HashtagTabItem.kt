/*
 * Holds a tab's title as a string resource ID, not text.
 */
package com.mirerio.searchscreen.hashtagFeed.composable

import androidx.annotation.StringRes

internal data class HashtagTabItem(
    @StringRes
    val title: Int
)
