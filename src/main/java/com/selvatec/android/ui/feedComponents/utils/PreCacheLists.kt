/*
 * Holds the four lists of URLs and strings to pre-cache for the feed.
 */
package com.selvatec.android.ui.feedComponents.utils

data class PreCacheLists(
    val videoList: List<String>,
    val imageUrls: List<String>,
    val smallImages: List<String>,
    val blurhashes: List<String>
)
