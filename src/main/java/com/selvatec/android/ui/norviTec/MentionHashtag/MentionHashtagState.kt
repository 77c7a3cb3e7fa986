/*
 * Holds one immutable snapshot of mention and hashtag search state: results, totals, last
 * keywords, search modes, the pending event and text positions. The defaults give an empty, idle
 * state.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag

import com.selvatec.android.data.HashTag
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.MentionRow

data class MentionHashtagState(
    val loadingItems: Boolean = false,
    val hashtagList: List<HashTag> = listOf(),
    val mentionList: List<MentionRow> = listOf(),
    val lastKeywordMention: String = "",
    val lastKeywordHashtag: String = "",
    val hashtagsCount: Int = 0,
    val itemsCount: Int = 0,
    val mentionsDetailsList: List<MentionDetailsResponseDTO>? = listOf(),
    val searchModeHashTag: Boolean = false,
    val searchModeMention: Boolean = false,
    val eventName: MentionHashtagStateEvents = MentionHashtagStateEvents.NONE,
    val hashtagStart: Int = -1,
    val mentionStart: Int = -1,
    val hashtagEnd: Int = -1,
    val mentionEnd: Int = -1,
    val hashTagRange: IntRange? = null,
    val mentionRange: IntRange? = null,
    val stopNetworkRequesting: Boolean = false
)
