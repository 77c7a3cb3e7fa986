/*
 * Shows the view model's hashtag search results as a pull-to-refresh list, passes taps to the
 * caller, and asks the view model for more results as the user nears the end of the list.
 */
package com.mirerio.searchscreen.searchTags.hashtagComposable

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.mirerio.searchscreen.searchTags.SearchTagsViewModel
import com.selvatec.android.composable.hashtagMention.HashtagItemComposable
import com.selvatec.android.data.HashTag
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen

@Composable
fun HashtagScreen(
    viewmodel: SearchTagsViewModel,
    onHashtagClick: (HashTag) -> Unit,
    refresh: () -> Unit
) {
    // The screen recomposes whenever the view model's state flow emits.
    val uiState by viewmodel._state.stateFlow.collectAsState()

    // The empty state appears only after loading has finished, so a search in progress shows the
    // refresh indicator rather than an empty list.
    val showEmpty = uiState.items.isEmpty() && !uiState.isLoadingHashtagSearch
    val isLoadingHashtagSearch = uiState.isLoadingHashtagSearch

    RefreshableListScreen(
        showShimmer = false,
        isRefreshing = isLoadingHashtagSearch,
        onRefresh = remember(refresh) { { refresh() } },
        emptyScreenCondition = showEmpty,
        emptyScreenContent = {}
    ) {
        LazyColumn {
            itemsIndexed(uiState.items) { index, hashtag ->
                HashtagItemComposable(
                    hashtag.hashtag,
                    hashtag.count
                ) { onHashtagClick(hashtag) }

                // Ask for the next page once the item ten places before the end is shown
                LaunchedEffect(key1 = index, key2 = uiState.items.size) {
                    // With 30 items this fires at index 20. A list of fewer than ten items never
                    // matches, so it never asks for another page.
                    if (index == uiState.items.size - 10 && !uiState.isLoadingHashtagSearch) {
                        viewmodel.scrolledToSearchItemsEnd()
                    }
                }
            }
        }
    }
}
