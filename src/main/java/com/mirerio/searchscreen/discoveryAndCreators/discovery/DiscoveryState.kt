/*
 * Immutable state for the discovery feed, holding search text, loading and refresh flags, a paging
 * token, insets and the loaded user content items.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.quiz.UserContentItem
import kotlin.random.Random

/**
 * A new instance without a seed draws one from 1 up to Int.MAX_VALUE minus one, while copy() keeps
 * the existing seed.
 */
data class DiscoveryState(
    val discoverySearchText: String = "",
    val isDisabled: Boolean = false,
    val loadItems: Boolean = false,
    val refreshload : Boolean = true,
    val isRefreshing : Boolean = false,
    val seed: Int = Random.nextInt(1, Int.MAX_VALUE),
    val continuationTokenDiscoveryGallery: String = "",
    val insetBottom: Int? = null,
    val insetTop: Int? = null,
    val discoveryFeedItems: List<UserContentItem> = listOf(),
    val selectedItemId: String = ""
)
