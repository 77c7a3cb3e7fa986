/*
 * Renders either a hashtag list or a mention list, depending on which search mode the view model's
 * state reports. A tapped item goes to the matching caller action. Reaching the end of the list
 * calls the view model's hashtag- or mention-specific end handler. Both lists get the same loading
 * flag, refresh callback and load-more threshold.
 */
package com.selvatec.android.composable.hashtagMention

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.domain.MentionRow
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagViewModel

@Composable
fun HashtagOrMentionScreen(viewmodel: MentionHashtagViewModel, actionHash: (HashTag) -> Unit, actionMention: (MentionRow) -> Unit, refresh: () -> Unit, numberForLoadMoreItems: Int?=15) {
    // Collection follows the lifecycle, so state updates are only gathered while the owner is at
    // least started, and each new state triggers recomposition.
    val state by viewmodel.mentionHashtagState.stateFlow.collectAsStateWithLifecycle()
    // Hashtag mode is checked first, so it wins if both flags are true; if neither flag is set,
    // nothing is drawn.
    if(state.searchModeHashTag){
        HashtagListComposable(
            hashtags = state.hashtagList,
            onHashtagClick = {
                actionHash(it)
            },
            onScrolledToEnd = { viewmodel.scrolledToSearchItemsEndHashtag() },
            isLoading = state.loadingItems,
            refresh = { refresh() },
            numberForLoadMoreItems = numberForLoadMoreItems ?: 15,
            )
    }else if (state.searchModeMention){
        MentionListComposable(
            mentionsItems = state.mentionList,
            onMentionClick = {
                actionMention(it)
                      },
            onScrolledToEnd = { viewmodel.scrolledToSearchItemsEndMention()},
            isLoading = state.loadingItems ,
            refresh = { refresh() } ,
            numberForLoadMoreItems = numberForLoadMoreItems ?: 15,
            )
    }
}
