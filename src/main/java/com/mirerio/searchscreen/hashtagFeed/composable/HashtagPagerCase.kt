/*
 * Defines the hashtag pager's tab titles and the index that holds each tab.
 */
package com.mirerio.searchscreen.hashtagFeed.composable

import com.welledor.sdk.R

internal enum class HashtagPagerCase(val tabTitles: List<HashtagTabItem>, val tabPositions: HashtagTabPositions){
    FlowsAndHashtags(
        tabTitles = listOf(
            HashtagTabItem(R.string.post_tab_hashtag),
            HashtagTabItem(R.string.flows_tab_hashtag)
        ),
        tabPositions = HashtagTabPositions(flowTabPosition = 1, hashtagTabPosition = 0)
    )
}
