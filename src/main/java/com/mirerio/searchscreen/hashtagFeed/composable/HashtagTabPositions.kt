/*
 * Page indices the pager matches to the flows and hashtag sections.
 */
package com.mirerio.searchscreen.hashtagFeed.composable

internal data class HashtagTabPositions(
    val flowTabPosition: Int,
    val hashtagTabPosition: Int,
)
