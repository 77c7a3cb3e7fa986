/*
 * Names the outcomes a search can report to observers (loaded, empty, loading or load more),
 * mostly split by hashtag and mention.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag

import com.selvatec.android.utils.BaseEvent

sealed class MentionHashtagStateEvents : BaseEvent {
    /**
     * This is the default event in a fresh search state.
     */
    object NONE : MentionHashtagStateEvents()

    object ItemsLoadedHashtag : MentionHashtagStateEvents()

    object ItemsLoadedMention : MentionHashtagStateEvents()

    object IsEmptyMention : MentionHashtagStateEvents()

    object IsEmptyHashtag : MentionHashtagStateEvents()

    object MentionsOrHashLoading : MentionHashtagStateEvents()

    object LoadMoreHashtag : MentionHashtagStateEvents()

    object LoadMoreMention : MentionHashtagStateEvents()

}
