/*
 * Runs one posts search for a keyword, waiting the delay before any search that is not the first
 * and clearing old results before a first one.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import kotlinx.coroutines.delay

internal class SearchPostsWithDebounceBlock(
    private val isFirstSearch: Boolean,
    private val delayMillis: Long,
    private val model: PostsSearchViewModel,
    private val keyword: String,
    private val loadMore: Boolean
) {
    suspend operator fun invoke() {
        if (!isFirstSearch) {
            delay(delayMillis)
        } else {
            model.clearResults()
        }
        model.searchPosts(keyword, loadMore)
        // This is set only after searchPosts returns without throwing.
        model.lastSuccessfullySearchedKeyword = keyword

    }
}
